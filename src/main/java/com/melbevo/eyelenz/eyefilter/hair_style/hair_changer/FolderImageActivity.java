/*
 * Shows the images of one album in a three-column grid, with the album chosen by
 * HairChangerState.albumIndex within AlbumStore.albums. onCreate configures the shared ImageLoader
 * first, then creates an AlbumImageAdapter with it and gives it that album's images. Both the back
 * key and the back text open PhotoDisplayViewImage and finish this screen, rather than returning
 * to the previous one.
 */
package com.melbevo.eyelenz.eyefilter.hair_style.hair_changer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.photo.gallery.picker.album.folder.AlbumImageAdapter;
import com.melbevo.eyelenz.eyefilter.gallery.album.AlbumStore;

import com.melbevo.eyelenz.eyefilter.activities.MyApplicationLoader;
import com.nextgen.eye.color.changer.lense.photoeditor.R;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class FolderImageActivity extends Activity {
	public static TextView titleView;
	TextView backButton;
	ImageLoader imageLoader;
	AlbumImageAdapter albumAdapter;
	Activity hostActivity;
	RecyclerView albumRecycler;

	/**
	 * Configures the shared ImageLoader instance. This has to run before the adapter is created, since the
	 * adapter is handed this.imageLoader.
	 */
	private void initImageLoader() {
		ImageLoaderConfiguration.Builder configHelper = new ImageLoaderConfiguration.Builder(
				getApplicationContext());
		// Weak references let the garbage collector drop cached bitmaps when memory runs low.
		configHelper.memoryCache(new WeakMemoryCache());
		DisplayImageOptions.Builder optionsHelper = new DisplayImageOptions.Builder();
		optionsHelper.cacheInMemory(true);
		optionsHelper.cacheOnDisk(true);
		// RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, halving bitmap memory at the
		// cost of alpha.
		optionsHelper.bitmapConfig(Bitmap.Config.RGB_565);
		// Loaded images fade in over 400 ms.
		optionsHelper.displayer(new FadeInBitmapDisplayer(400));
		configHelper.defaultDisplayImageOptions(optionsHelper.build());
		ImageLoaderConfiguration config = configHelper.build();
		// getInstance returns the process-wide singleton; if another screen has already
		// initialised it, the init call below leaves the earlier configuration in place.
		this.imageLoader = ImageLoader.getInstance();
		this.imageLoader.init(config);
	}

	/**
	 * Back opens PhotoDisplayViewImage as a new activity and finishes this one, the same as the
	 * back text in onCreate.
	 */
	public void onBackPressed() {
		startActivity(new Intent(getApplicationContext(),
				PhotoDisplayViewImage.class));
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_folder_image_hairchanger);
		initImageLoader();
		this.hostActivity = this;
		this.albumRecycler = ((RecyclerView) findViewById(R.id.recycler_album));
		this.backButton = ((TextView) findViewById(R.id.backImageF));
		this.backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				FolderImageActivity.this.startActivity(new Intent(
						FolderImageActivity.this, PhotoDisplayViewImage.class));
				FolderImageActivity.this.finish();
			}
		});
		// Three columns per row; the layout manager uses the application context from
		// MyApplicationLoader.
		this.albumRecycler
				.setLayoutManager(new GridLayoutManager(MyApplicationLoader.appContext, 3));
		// The adapter is given this activity twice, once directly and once through hostActivity,
		// together with the loader configured above.
		this.albumAdapter = new AlbumImageAdapter(this,
				this.hostActivity, this.imageLoader);
		this.albumRecycler.setAdapter(this.albumAdapter);

		// albumIndex must be a valid index into AlbumStore.albums, otherwise get throws.
		this.albumAdapter
				.setImages(AlbumStore.albums.get(HairChangerState.albumIndex).images);
	}

	public void onResume() {
		super.onResume();
	}
}

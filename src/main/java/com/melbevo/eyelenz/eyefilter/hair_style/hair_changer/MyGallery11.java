/*
 * Lists the files saved in an external-storage folder named by R.string.save_name, newest first,
 * and shows them in a grid through GalleryImageAdapter. onCreate loads the file list before it
 * builds the adapter, so the grid gets the sorted paths. Tapping an item records its position in
 * CapturedBitmapHolder.selectedPosition and opens ViewImage. That position lines up with both
 * imagePaths and the static imageFiles, which share one order.
 */
package com.melbevo.eyelenz.eyefilter.hair_style.hair_changer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import eyeapp.photo.editor.common.features.hair.editing.state.CapturedBitmapHolder;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class MyGallery11 extends Activity {
	/**
	 * Starts empty, so a missing or unlistable folder gives an empty grid.
	 */
	ArrayList<String> imagePaths = new ArrayList();
	TextView placeholderText;
	TextView backButton;
	/**
	 * Static, so the sorted list stays reachable through the class after this activity finishes.
	 */
	static File[] imageFiles;

	/**
	 * Configures the shared ImageLoader on the first call; onCreate calls it each time and later calls are ignored.
	 */
	public static void initImageLoader(Context context) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context);
		// Loader threads run at priority 3, below Thread.NORM_PRIORITY of 5.
		configBuilder.threadPriority(3);
		// Keeps only one decoded size per image URI in the memory cache.
		configBuilder.denyCacheImageMultipleSizesInMemory();
		// Disk cache file names are MD5 hashes of the image URIs.
		configBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		// LIFO runs the most recent load requests first, so images just scrolled into view load
		// ahead of older requests.
		configBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
		imageLoader.init(configBuilder.build());
	}

	public void loadImageFiles() {
		File saveDir = new File(Environment
				.getExternalStorageDirectory(), getResources().getString(
				R.string.save_name));
		// A missing path, or a path that is a plain file, skips loading and leaves imagePaths as
		// it was.
		if (saveDir.isDirectory()) {
			MyGallery11.imageFiles = saveDir.listFiles();
			// A folder that cannot be listed gives null; imagePaths then stays empty as well.
			if (MyGallery11.imageFiles == null) {
				return;
			}
			// Newest files first
			Arrays.sort(MyGallery11.imageFiles, new Comparator() {
				// Orders by lastModified, largest first: files stamped 200 and 100 compare to -1,
				// so 200 comes first. Arrays.sort on objects is stable, so files with equal times
				// keep their listing order.
				public int compare(Object object1, Object object2) {
					File f1 = (File) object1;
					File f2 = (File) object2;
					if (f1.lastModified() > f2.lastModified()) {
						return -1;
					} else if (f1.lastModified() < f2.lastModified()) {

						return +1;
					} else {

						return 0;
					}
				}

			});
			// Rebuilt from the sorted array, so imagePaths index i is imageFiles[i].
			this.imagePaths = new ArrayList();
			for (File file : MyGallery11.imageFiles) {
				this.imagePaths.add(file.getAbsolutePath());
			}
		}
	}

	public void onBackPressed() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tattoo_gallery_hairchanger);
		FrameLayout adContainer = (FrameLayout) findViewById(R.id.admobBanner);
		// Must run before the adapter below, which receives whatever list imagePaths refers to at
		// that moment; a later reassignment would not reach the grid.
		loadImageFiles();
		getResources().getString(R.string.app_name);
		MyGallery11.initImageLoader(this.getApplicationContext());

		this.placeholderText = ((TextView) findViewById(R.id.textView2));
		// The text view is hidden whether or not any files were found.
		this.placeholderText.setVisibility(View.GONE);

		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.showImageOnLoading(0);
		optionsBuilder.showImageForEmptyUri(-16711936);
		optionsBuilder.showImageOnFail(-16777216);
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisk(true);
		optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
		optionsBuilder.build();
		GridView gridview = (GridView) findViewById(R.id.gridView1);
		gridview.setAdapter(new GalleryImageAdapter(this, imagePaths));
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,
									long id) {
				Intent intent = new Intent(getApplicationContext(),
						ViewImage.class);
				// The position is passed through a static field, not an Intent extra; it equals
				// the index into both imagePaths and imageFiles.
				CapturedBitmapHolder.selectedPosition = pos;
				startActivity(intent);
			}
		});
		backButton = (TextView) findViewById(R.id.back_main);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
}

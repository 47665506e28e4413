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
import app.photo.gallery.picker.album.folder.AlbumRepository;

import com.melbevo.eyelenz.eyefilter.activities.MyApplicationLoader;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

/**
 * Shows the images of album HairChangerState.albumIndex in a three-column grid. Back returns to
 * PhotoDisplayViewImage.
 */
public class FolderImageActivity extends Activity {
	public static TextView titleView;
	TextView backButton;
	d.f.a.b.d_2 imageLoader;
	AlbumImageAdapter albumAdapter;
	Activity hostActivity;
	RecyclerView albumRecycler;

	/**
	 * Configures the shared d_2 instance. This has to run before the adapter is created, since the
	 * adapter is handed this.imageLoader.
	 */
	private void initImageLoader() {
		d.f.a.b.e_2.b_2 configHelper = new d.f.a.b.e_2.b_2(
				getApplicationContext());
		configHelper.z(new d.f.a.a.b.c.c_2());
		d.f.a.b.c_2.b_2 optionsHelper = new d.f.a.b.c_2.b_2();
		optionsHelper.v(true);
		optionsHelper.w(true);
		optionsHelper.t(Bitmap.Config.RGB_565);
		optionsHelper.A(new d.f.a.b.l.b_2(400));
		configHelper.u(optionsHelper.u());
		d.f.a.b.e_2 config = configHelper.t();
		this.imageLoader = d.f.a.b.d_2.i();
		this.imageLoader.j(config);
	}

	/**
	 * Back starts PhotoDisplayViewImage anew instead of returning through the stack, then finishes
	 * this screen.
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
		this.albumRecycler
				.setLayoutManager(new GridLayoutManager(MyApplicationLoader.appContext, 3));
		this.albumAdapter = new AlbumImageAdapter(this,
				this.hostActivity, this.imageLoader);
		this.albumRecycler.setAdapter(this.albumAdapter);

		// albumIndex must be a valid index into AlbumRepository.albums, otherwise get throws.
		this.albumAdapter
				.setImages(AlbumRepository.albums.get(HairChangerState.albumIndex).images);
	}

	public void onResume() {
		super.onResume();
	}
}

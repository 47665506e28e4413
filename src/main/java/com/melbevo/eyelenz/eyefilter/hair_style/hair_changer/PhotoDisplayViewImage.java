/*
 * Lists photo albums from AlbumStore in a single-column grid and lets the user pick one. onCreate
 * sets up a full-screen window, then configures the shared ImageLoader, then binds the album
 * adapter, which receives that loader. Picking an album goes through openFolderImages. It hands
 * the album's details to FolderImageActivity through static fields on HairChangerState, not Intent
 * extras, and closes this screen. Leaving by back or by the on-screen button resets
 * HairChangerState.activeMode to 0.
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

import com.melbevo.eyelenz.eyefilter.activities.MyApplicationLoader;
import com.melbevo.eyelenz.eyefilter.gallery.album.AlbumRecyclerViewAdapter;
import com.melbevo.eyelenz.eyefilter.gallery.album.AlbumStore;
import com.melbevo.eyelenz.eyefilter.hair_style.flower.sticker.view.GridRecyclerView;
import com.nextgen.eye.color.changer.lense.photoeditor.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class PhotoDisplayViewImage extends Activity {
    TextView backButton;
    ImageLoader imageLoader;

    /**
     * Initializes the process-wide ImageLoader singleton and keeps a reference in imageLoader. It
     * must run before setupRecyclerView, which passes that field to the adapter. The default
     * options turn on memory and disk caching and a 400 ms fade-in. They also decode as RGB_565 at
     * 2 bytes per pixel, so a 1000x1000 image takes about 2 MB instead of the 4 MB it takes as
     * ARGB_8888.
     */
    private void initImageLoader() {
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(getApplicationContext());
        configBuilder.memoryCache(new WeakMemoryCache());
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        optionsBuilder.displayer(new FadeInBitmapDisplayer(400));
        configBuilder.defaultDisplayImageOptions(optionsBuilder.build());
        ImageLoader.getInstance().init(configBuilder.build());
        this.imageLoader = ImageLoader.getInstance();
    }

    private void setupRecyclerView() {
        GridRecyclerView gridRecyclerView = (GridRecyclerView) findViewById(R.id.recycler_album);
        gridRecyclerView.setVisibility(View.VISIBLE);
        // A span count of 1 gives one album per row.
        gridRecyclerView.setLayoutManager(new GridLayoutManager(MyApplicationLoader.appContext, 1));
        AlbumRecyclerViewAdapter albumRecyclerViewAdapter = new AlbumRecyclerViewAdapter(this, this.imageLoader);
        gridRecyclerView.setAdapter(albumRecyclerViewAdapter);
        albumRecyclerViewAdapter.setAlbums(AlbumStore.albums);
    }

    /**
     * Stores the chosen album's index, path, image count and name in HairChangerState before
     * starting FolderImageActivity, so the values are in place when that screen reads them.
     * finish() then takes this screen off the back stack, so back from the folder screen does not
     * return here.
     */
    public void openFolderImages(int position, String path, int imageCount, String name) {
        Intent intent = new Intent(this, FolderImageActivity.class);
        HairChangerState.albumIndex = position;
        HairChangerState.albumPath = path;
        HairChangerState.albumImageCount = imageCount;
        HairChangerState.albumName = name;
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Mode 0 is written on both exit paths, this one and the on-screen back button.
        HairChangerState.activeMode = 0;
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.photo_display);
        this.backButton = (TextView) findViewById(R.id.backImage);
        initImageLoader();
        setupRecyclerView();
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HairChangerState.activeMode = 0;
                PhotoDisplayViewImage.this.finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

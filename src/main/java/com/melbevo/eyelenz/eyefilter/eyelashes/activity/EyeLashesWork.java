/*
 * Gallery screen that lists the photos saved in the app's "Eye Lashes Work" folder in a two-column
 * grid. setupViews starts LoadPhotosTask, which shows a progress dialog, collects the image paths
 * off the UI thread into photoPaths, and then builds the adapter or shows the empty view.
 * openPhoto sends the chosen path and its index to SaveActivityEyeLashes.
 */
package com.melbevo.eyelenz.eyefilter.eyelashes.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

import photo.editor.core.common.lib.adapter.PhotoGridAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class EyeLashesWork extends AppCompatActivity {
    /**
     * Each screen's own list, replaced with a new one on each setupViews call. It is filled off the
     * UI thread and then handed to the adapter.
     */
    public ArrayList<String> photoPaths;
    private RecyclerView recyclerView;
    private RelativeLayout emptyView;
    public static final ArrayList<Integer> favoritePositions = new ArrayList<>();

    @Override  
    protected void onCreate(Bundle bundle) 
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_eye_lashes_work);

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        actionBar.setTitle("Eye Lashes Work");

        setupViews();
    }
    
    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground does not, so
     * photoPaths is filled before the adapter reads it. The dialog cannot be cancelled, so it
     * stays up until loading ends.
     */
    public class LoadPhotosTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        
        @Override
        protected Void doInBackground(Void... voidArr) {
            loadPhotoPaths();
            return null;
        }

        @Override
        @SuppressLint("InlinedApi")
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(EyeLashesWork.this);
            progressDialog.setTitle("Please wait");
            progressDialog.setMessage("Preparing for Images");
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void voidR) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            PhotoGridAdapter photoAdapter = new PhotoGridAdapter(EyeLashesWork.this, EyeLashesWork.this.photoPaths);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(EyeLashesWork.this, 2);
            DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setItemAnimator(itemAnimator);
            recyclerView.setVisibility(View.VISIBLE);
            // With no paths the empty view replaces the grid and no adapter is set; with any paths
            // the empty view is hidden and the adapter is attached.
            if (photoPaths.size() == 0 && emptyView.getVisibility() == View.GONE) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            if (EyeLashesWork.this.photoPaths.size() > 0) {
                if (emptyView.getVisibility() == View.VISIBLE) {
                    emptyView.setVisibility(View.GONE);
                }
                recyclerView.setAdapter(photoAdapter);
            }
            super.onPostExecute(voidR);
        }
    }

    private void setupViews() {
        recyclerView = findViewById(R.id.recyclerview);
        emptyView = findViewById(R.id.rlNoPhoto);
        photoPaths = new ArrayList<>();
        photoPaths.clear();
        new LoadPhotosTask().execute(new Void[0]);
    }

    /**
     * i indexes photoPaths, and an out-of-range i throws from get; with an empty list nothing
     * happens.
     */
    public void openPhoto(int i) {
        if (photoPaths.size() > 0) {
            Intent intent = new Intent(this, SaveActivityEyeLashes.class);
            intent.putExtra("picture_path", photoPaths.get(i));
            intent.putExtra("id", i);
            intent.putExtra("isFromMain", true);
            startActivity(intent);
        }
    }

    private void loadPhotoPaths() {
        Log.e("TAG", "getAllPhotos: " + getExternalFilesDir(null).getPath().toString());
        // listFiles returns null when the folder does not exist, which leaves the list empty and
        // leads to the empty view.
        File[] listFiles = new File(getExternalFilesDir(null).getPath() + "//Eye Lashes Work").listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                // Only regular files are kept. The match is case-sensitive, so "a.jpg" passes but
                // "a.JPG" does not.
                if (file.isFile() && (file.getName().endsWith(".jpg") || (file.getName().endsWith(".jpeg") || file.getName().endsWith(".png")))) {
                    photoPaths.add(file.getAbsolutePath());
                }
            }
            // Reverses the order in which listFiles returned the files.
            Collections.reverse(photoPaths);
        }
    }

    /**
     * Back closes this screen directly.
     */
    @Override 
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

}

/*
 * Lists the PNG files in the Eye Frame Work folder of the app's external files directory in a
 * two-column grid, and opens the tapped one in ViewEyeFrameDetail. The folder is read once in
 * onCreate into two parallel arrays, absolute paths and file names. The adapter binds thumbnails
 * from paths and passes both arrays along with the tapped position. Files saved after the screen
 * opened appear only when it is created again.
 */
package com.melbevo.eyelenz.eyefilter.eyeframes;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

import java.io.File;
import java.util.Objects;

/**
 * The saved framed pictures (the "Eye Frame Work" folder) in a two-column grid; a tap opens one
 * in ViewEyeFrameDetail.
 */
public class EyeFrameWork extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_lashes_work);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Work");
        // listFiles returns null when the folder is missing or unreadable, and the length check
        // below turns that into an empty grid. Only names ending in .png are kept, in whatever
        // order listFiles returns them.
        File[] files = new File(getExternalFilesDir(null), EyeFramePhotoEditor.WORK_FOLDER).listFiles((dir, name) -> name.endsWith(".png"));
        String[] paths = new String[files == null ? 0 : files.length];
        String[] names = new String[paths.length];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = files[i].getAbsolutePath();
            names[i] = files[i].getName();
        }
        // The no-photo placeholder shows only when no files were found.
        findViewById(R.id.rlNoPhoto).setVisibility(paths.length == 0 ? View.VISIBLE : View.GONE);
        RecyclerView list = findViewById(R.id.recyclerview);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_image, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Glide loads the file path into the cell asynchronously. item_image must inflate
                // as an ImageView, or this cast fails.
                Glide.with(EyeFrameWork.this).load(paths[position]).into((ImageView) holder.itemView);
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(EyeFrameWork.this, ViewEyeFrameDetail.class);
                    // The position is read from the holder at tap time. With this fixed list, it
                    // matches the index into paths and names.
                    intent.putExtra("position", holder.getAdapterPosition());
                    // The whole arrays go along with the position, so the detail screen receives
                    // every file, not only the tapped one.
                    intent.putExtra("filepath", paths);
                    intent.putExtra("filename", names);
                    startActivity(intent);
                });
            }

            @Override
            public int getItemCount() {
                return paths.length;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Activity that lets the user pick a set number of device images and returns their file paths.
 * Pix.start puts an Options into the intent and launches for a result with its requestCode.
 * onCreate reads every image path from MediaStore once, newest first, and shows them in a
 * GridView. Each tap moves the path to the end of the selection and trims from the front down to
 * Options.count. Reaching exactly count finishes with RESULT_OK.
 */
package com.melbevo.eyelenz.eyefilter.gallery_nga.pix;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Photo picker: a grid of the device's images (MediaStore, newest first). Tapping an image selects
 * it (a tap beyond Options.count drops the oldest selection, the pre-selected ones included); once
 * Options.count images are selected the chosen paths go back to the caller in IMAGE_RESULTS.
 */
public class Pix extends AppCompatActivity {

    public static final String IMAGE_RESULTS = "image_results";
    /**
     * Intent extra key for the serialized Options.
     */
    private static final String OPTIONS = "options";

    /**
     * Grid data in MediaStore order, filled once in onCreate.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    /**
     * Selection in tap order, oldest first, which is also the order returned to the caller.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private Options options;

    public static void start(Activity activity, Options options) {
        Intent intent = new Intent(activity, Pix.class).putExtra(OPTIONS, options);
        activity.startActivityForResult(intent, options.requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = (Options) getIntent().getSerializableExtra(OPTIONS);
        // When started without the extra, the defaults apply: count 1 and four columns.
        if (options == null) options = Options.init();
        if (options.screenOrientation != -1) setRequestedOrientation(options.screenOrientation);
        // Pre-selected paths count toward count. With count 2 and one pre-selected path, a single
        // tap on another image finishes the picker.
        selected.addAll(options.preSelectedUrls);
        // Only the file path column is read. The cursor closes at the end of the block, even on
        // error.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) paths.add(cursor.getString(0));
        }
        GridView grid = new GridView(this);
        // A fixed id lets onImageClick find the grid again through findViewById.
        grid.setId(android.R.id.list);
        grid.setNumColumns(options.spanCount);
        grid.setAdapter(new ImageAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> onImageClick(paths.get(position)));
        setContentView(grid);
    }

    private void onImageClick(String path) {
        // Removing before adding makes a repeat tap move the path to the end instead of adding a
        // duplicate. The loop below then drops the oldest entries until at most count remain.
        selected.remove(path);
        selected.add(path);
        while (selected.size() > options.count) selected.remove(0);
        // Example with count 3: taps on a and b give [a, b] and a redraw, and a tap on c gives [a,
        // b, c] and returns. A repeat tap on a at [a, b] gives [b, a], still two items, so the
        // grid only redraws.
        if (selected.size() == options.count) {
            // The selection list itself goes into the extra, and nothing changes it after finish.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(IMAGE_RESULTS, selected));
            finish();
        } else {
            ((BaseAdapter) ((GridView) findViewById(android.R.id.list)).getAdapter()).notifyDataSetChanged();
        }
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled cell when the grid offers one.
            ImageView image = convertView != null ? (ImageView) convertView : new ImageView(Pix.this);
            // Cells are square, with the screen width split evenly by the column count. For
            // example, 1080 px over 4 columns gives 270 px.
            int size = getResources().getDisplayMetrics().widthPixels / options.spanCount;
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(4, 4, 4, 4);
            // The background shows through the 4 px padding as a border on selected cells. Other
            // cells get a transparent background, which matters when a cell is recycled.
            image.setBackgroundColor(selected.contains(paths.get(position)) ? Color.rgb(0x19, 0x76, 0xD2) : Color.TRANSPARENT);
            // Glide replaces any earlier load on a recycled view with this path.
            Glide.with(Pix.this).load(paths.get(position)).into(image);
            return image;
        }
    }
}

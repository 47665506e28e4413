/*
 * BaseAdapter for a grid of image files held in the static MyGallery11.imageFiles array. It reads
 * that array on every call, so the grid shows whatever array is stored there at its next redraw.
 * Each cell is a 110 dp square, decoded from the file at a quarter of its width and height.
 */
package com.melbevo.eyelenz.eyefilter.hair_style.hair_changer;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/** The saved pictures of MyGallery11 (MyGallery11.imageFiles, newest first) as grid cells. */
public class GalleryImageAdapter extends BaseAdapter {
    private final Context context;

    public GalleryImageAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
    }

    public GalleryImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null array counts as an empty grid. getItem and getView index the array directly, so
        // they are only called when this count is above zero.
        return MyGallery11.imageFiles == null ? 0 : MyGallery11.imageFiles.length;
    }

    @Override
    public Object getItem(int position) {
        return MyGallery11.imageFiles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 110 dp in pixels, for example 330 px at density 3.
        int size = (int) (110 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 keeps every fourth pixel in each direction. A 4000x3000 photo comes
        // in at 1000x750, a sixteenth of the pixels, and this decode runs on every getView call.
        options.inSampleSize = 4;
        imageView.setImageBitmap(BitmapFactory.decodeFile(MyGallery11.imageFiles[position].getPath(), options));
        return imageView;
    }
}

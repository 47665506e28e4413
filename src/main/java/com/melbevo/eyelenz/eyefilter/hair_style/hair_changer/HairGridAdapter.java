/*
 * A ListView/GridView adapter over asset path strings. getView decodes each cell's image straight
 * from the app's assets at half resolution every time a cell is bound. assetPath is the one hook
 * subclasses override to map an item to a file under assets, so the decoding in getView is shared
 * by all of them. A missing or unreadable asset leaves the cell empty instead of failing.
 */
package com.melbevo.eyelenz.eyefilter.hair_style.hair_changer;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/** Grid cells of the hair picker: each item is an asset path, with or without "assets://". */
public class HairGridAdapter extends BaseAdapter {
    final Context context;
    final ArrayList<String> items;

    public HairGridAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    String assetPath(int position) {
        return items.get(position).replace("assets://", "");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only if it is an ImageView; any other view is replaced.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Cells are 100 dp square, for example 300 px at density 3.0.
        int size = (int) (100 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Halves each dimension, so a 400x600 asset decodes to 200x300, a quarter of the pixels.
        options.inSampleSize = 2;
        try (InputStream in = context.getAssets().open(assetPath(position))) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in, null, options));
        } catch (IOException e) {
            // Clears the image so a recycled cell does not keep showing the previous item's
            // picture.
            imageView.setImageBitmap(null);
        }
        return imageView;
    }
}

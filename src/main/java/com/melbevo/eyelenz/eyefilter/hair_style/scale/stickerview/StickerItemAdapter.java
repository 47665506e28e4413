/*
 * Builds a grid of sticker thumbnails from one asset folder: "symbol/<category>" for SYMBOL_TYPE
 * and "hairstyles/<category>" for any other type. The constructor lists the folder once. Each bind
 * decodes its file from assets at full size and sets a tap handler that casts the hosting activity
 * to OnSymbolSelectedListener and passes it the full asset path. The activity must implement that
 * interface, or the cast throws ClassCastException on tap.
 */
package com.melbevo.eyelenz.eyefilter.hair_style.scale.stickerview;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;

/** The stickers of one category as a grid; a tap hands "folder/category/file" to the activity. */
public class StickerItemAdapter extends RecyclerView.Adapter<StickerItemAdapter.ItemHolder> {

    public interface OnSymbolSelectedListener {
        void onSymbolSelected(String name);
    }

    private final Activity activity;
    private final String folder;
    /**
     * Starts empty, so the grid shows no items if listing the folder fails.
     */
    private String[] files = new String[0];

    public StickerItemAdapter(Activity activity, String category, int count, int stickerType) {
        this.activity = activity;
        folder = (stickerType == StickerConfig.SYMBOL_TYPE ? "symbol/" : "hairstyles/") + category;
        try {
            // On IOException the empty array is kept and the stack trace is printed.
            files = activity.getAssets().list(folder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(activity);
        // Rows fill the width and are 90 dp tall, for example 180 px at density 2.0 with 18 px
        // padding on each side.
        int size = StickerConfig.dpToPixels(90);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        imageView.setPadding(size / 10, size / 10, size / 10, size / 10);
        return new ItemHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // For example, category "Curly" of the hair type and file "h1.png" give
        // "hairstyles/Curly/h1.png", which is both what gets decoded and what the tap reports.
        String path = folder + "/" + files[position];
        try (InputStream in = activity.getAssets().open(path)) {
            holder.image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            holder.image.setImageBitmap(null);
        }
        // The path is captured at bind, so a recycled holder reports whatever item it was last
        // bound to.
        holder.image.setOnClickListener(v -> ((OnSymbolSelectedListener) activity).onSymbolSelected(path));
    }

    @Override
    public int getItemCount() {
        return files.length;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ItemHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}

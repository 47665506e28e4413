/*
 * A RecyclerView adapter that turns an array of drawable ids into square ImageView swatches and
 * forwards each tap's position to a StickerEditListener. The chosen swatch is not stored in the
 * adapter. It is HairChangerState.selectedColorIndex, so whoever changes that index must call
 * refreshSelection to move the white background to the new swatch.
 */
package com.melbevo.eyelenz.eyefilter.hair_style.hair_changer;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import photo.editor.app.base.sticker.view.StickerEditListener;

/** The editor's row of hair colour swatches; a tap reports its position to the listener. */
public class HairAdapter extends RecyclerView.Adapter<HairAdapter.SwatchHolder> {
    private final Context context;
    private final int[] thumbs;
    private final StickerEditListener listener;

    public HairAdapter(Context context, int[] thumbs, StickerEditListener listener) {
        this.context = context;
        this.thumbs = thumbs;
        this.listener = listener;
    }

    /**
     * Rebinds every row, because the adapter cannot tell which old and new positions the static
     * index moved between.
     */
    public void refreshSelection() {
        notifyDataSetChanged();
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // 48 dp in pixels. At density 2.0 that is 96 px, giving 12 px margins and 8 px padding
        // after integer division.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        imageView.setLayoutParams(params);
        imageView.setPadding(size / 12, size / 12, size / 12, size / 12);
        return new SwatchHolder(imageView);
    }

    @Override
    public void onBindViewHolder(SwatchHolder holder, int position) {
        holder.image.setImageResource(thumbs[position]);
        // With the default selectedColorIndex of 100, no swatch is highlighted unless there are
        // more than 100 thumbs.
        holder.image.setBackgroundColor(position == HairChangerState.selectedColorIndex ? Color.WHITE : Color.TRANSPARENT);
        // The position is read from the holder at click time rather than captured at bind, so a
        // recycled holder reports the item it currently shows.
        holder.image.setOnClickListener(v -> listener.onColorSelected(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return thumbs.length;
    }

    static class SwatchHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        SwatchHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}

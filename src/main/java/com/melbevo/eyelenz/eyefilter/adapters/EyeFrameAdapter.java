/*
 * Binds a list of drawable resource ids to a RecyclerView, one item_image cell per id, and passes
 * taps to an OnFrameClickListener. The constructor keeps the caller's list itself rather than a
 * copy, so the cell count and images follow that list whenever the adapter is notified of a
 * change.
 */
package com.melbevo.eyelenz.eyefilter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbevo.eyelenz.eyefilter.listeners.OnFrameClickListener;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

import java.util.List;

/** The frame grid: one cell per frame drawable; a tap hands its position to the listener. */
public class EyeFrameAdapter extends RecyclerView.Adapter<EyeFrameAdapter.Holder> {
    private final Context context;
    private final List<Integer> frameIds;
    private final OnFrameClickListener listener;

    public EyeFrameAdapter(Context context, List<Integer> frameIds, OnFrameClickListener listener) {
        this.context = context;
        this.frameIds = frameIds;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Each entry must be a drawable resource id, and FIT_XY stretches it to fill the cell
        // whatever its aspect ratio.
        holder.image.setImageResource(frameIds.get(position));
        holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        // The position is read when the tap happens, not captured at bind time, so a moved cell
        // reports its current place; it can be NO_POSITION (-1) while the list is changing.
        holder.image.setOnClickListener(v -> listener.onFrameClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return frameIds.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.item_image);
        }
    }
}

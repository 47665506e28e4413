/*
 * Binds each label to an ImageView decoded from assets at folder/label, where folder is shadowPath
 * when it is set and imagePath otherwise. The selected position gets the highlight colour, and a
 * tap reports the holder's current position to the listener. The paths are read at bind time, so
 * they take effect on the next bind.
 */
package photo.editor.base.common.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.lashes.editor.common.tools.listener.OnItemClickListener;

/**
 * The shape screen's row of items, named by the thumbnail file names. An item shows the asset of
 * that name from the shadow folder, else from the image folder; the selected one is highlighted.
 */
public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.Holder> {
    private final Context context;
    private final ArrayList<String> labels;
    private final OnItemClickListener listener;
    private String imagePath;
    private String shadowPath;
    /**
     * Starts at 0, so the first item is highlighted until setSelectedPosition says otherwise.
     */
    private int selectedPosition;

    public ShapeAdapter(Context context, ArrayList<String> labels, OnItemClickListener listener) {
        this.context = context;
        this.labels = labels;
        this.listener = listener;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setShadowPath(String shadowPath) {
        this.shadowPath = shadowPath;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // When both paths are null nothing is loaded and every item stays blank.
        String folder = shadowPath != null ? shadowPath : imagePath;
        // Clearing first stops a recycled holder from keeping the previous item's picture when
        // this one fails to load.
        holder.image.setImageDrawable(null);
        if (folder != null) {
            try (InputStream in = context.getAssets().open(folder + "/" + labels.get(position))) {
                holder.image.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException ignored) {
                // no picture of that name: the item stays blank
            }
        }
        // Colour 0 is fully transparent, so unselected items show no background;
        // setSelectedPosition rebinds the whole list to move the highlight.
        holder.image.setBackgroundColor(position == selectedPosition ? context.getColor(R.color.lashes_selected) : 0);
        // getAdapterPosition is read at click time rather than taken from the bound position, so
        // the listener gets the item's place after any later moves.
        holder.image.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.item_image);
        }
    }
}

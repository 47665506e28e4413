/*
 * Binds each AspectRatioItem label to a row inflated from item_ratio. A tap hands the tapped view
 * and its current adapter position to the OnItemClickListener. The list is kept by reference, so
 * the caller owns it and must notify the adapter of changes.
 */
package app.lashes.editor.common.tools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

import java.util.List;

import app.lashes.editor.common.tools.listener.OnItemClickListener;
import app.lashes.editor.common.tools.model.AspectRatioItem;

/** The crop screen's ratio chips; a tap hands the chip and its position to the listener. */
public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.Holder> {
    private final Context context;
    private final List<AspectRatioItem> items;
    private final OnItemClickListener listener;

    public RatioAdapter(Context context, List<AspectRatioItem> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_ratio, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.label.setText(items.get(position).getLabel());
        // The position is read at tap time, so it follows the row after rows above it are inserted
        // or removed; it is RecyclerView.NO_POSITION while the row is being removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * The label view is looked up once per holder, so rebinding only sets the text.
         */
        final TextView label;

        Holder(View view) {
            super(view);
            label = view.findViewById(R.id.ratio_label);
        }
    }
}

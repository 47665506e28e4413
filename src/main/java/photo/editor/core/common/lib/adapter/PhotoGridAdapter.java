/*
 * Shows each path as a Glide-loaded thumbnail and hands taps back to the host by position. The
 * Context passed in must be an EyeLashesWork, since a tap casts it to that class.
 */
package photo.editor.core.common.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melbevo.eyelenz.eyefilter.eyelashes.activity.EyeLashesWork;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

import java.util.ArrayList;

/** The saved lash pictures as thumbnails; a tap opens the picture through EyeLashesWork.openPhoto. */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.Holder> {
    private final Context context;
    private final ArrayList<String> paths;

    public PhotoGridAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Glide loads asynchronously into the view and replaces any earlier request on the same
        // recycled view.
        Glide.with(context).load(paths.get(position)).into(holder.image);
        // The cast and the position lookup both happen at tap time, so the index matches the
        // item's current place in the list.
        holder.image.setOnClickListener(v -> ((EyeLashesWork) context).openPhoto(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.item_image);
        }
    }
}

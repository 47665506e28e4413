/*
 * RecyclerView adapter with one row per Album: a square thumbnail of its first image, plus its
 * name and image count. A tap on a row goes to the activity's openFolderImages. Rows are built in
 * code, 72 dp high, with a thumbnail of the same side. The constructor refills AbumStore.albums
 * from MediaStore, but the adapter shows nothing until setAlbums gives it a list.
 */
package com.melbevo.eyelenz.eyefilter.gallery.album;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbevo.eyelenz.eyefilter.hair_style.hair_changer.PhotoDisplayViewImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** The album list: a thumbnail and "name (count)" per album; a tap opens that album's pictures. */
public class AlbumRecyclerViewAdapter extends RecyclerView.Adapter<AlbumRecyclerViewAdapter.AlbumHolder> {
    private final PhotoDisplayViewImage activity;
    private final ImageLoader imageLoader;
    /**
     * Replaced as a whole by setAlbums. The list is not copied, so later changes to it need
     * another notify call.
     */
    private List<Album> albums = new ArrayList<>();

    public AlbumRecyclerViewAdapter(PhotoDisplayViewImage activity, ImageLoader imageLoader) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        // Runs a MediaStore query during construction and refills the static AlbumStore.albums.
        AlbumStore.load(activity);
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
        // A full refresh, since no diff between the old and new lists is made.
        notifyDataSetChanged();
    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // 72 dp in pixels, for example 216 px at density 3. It sets the row height and both
        // thumbnail sides, and a quarter of it pads the label.
        int size = (int) (72 * activity.getResources().getDisplayMetrics().density);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        ImageView thumb = new ImageView(activity);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(thumb, new LinearLayout.LayoutParams(size, size));
        TextView label = new TextView(activity);
        label.setTextColor(Color.WHITE);
        label.setPadding(size / 4, 0, 0, 0);
        row.addView(label);
        return new AlbumHolder(row, thumb, label);
    }

    @Override
    public void onBindViewHolder(AlbumHolder holder, int position) {
        Album album = albums.get(position);
        holder.label.setText(album.name + " (" + album.images.size() + ")");
        // Uses the album's first path, so every album passed in needs at least one image. For
        // albums from AlbumStore this is the newest image, since its query sorts by date added,
        // newest first.
        imageLoader.displayImage("file://" + album.images.get(0), holder.thumb);
        // The position comes from the holder at tap time, while the path, count and name come from
        // the album bound here.
        holder.itemView.setOnClickListener(v -> activity.openFolderImages(holder.getAdapterPosition(), album.path, album.images.size(), album.name));
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    static class AlbumHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView label;

        AlbumHolder(LinearLayout row, ImageView thumb, TextView label) {
            super(row);
            this.thumb = thumb;
            this.label = label;
        }
    }
}

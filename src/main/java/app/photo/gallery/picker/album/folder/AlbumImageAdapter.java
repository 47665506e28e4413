/*
 * Shows one album's picture paths in a grid of cells loaded through Universal Image Loader, and
 * turns a tapped picture into the next editing step. When HairChangerState.pickFromSticker is set,
 * the picture is decoded and made into a sticker stored in CapturedBitmapHolder.sourceBitmap, and
 * the sticker screen is opened for the hair type. Otherwise the path goes to the crop screen.
 * Either way, the hosting activity finishes after starting the next screen.
 */
package app.photo.gallery.picker.album.folder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbevo.eyelenz.eyefilter.hair_style.hair_changer.CroperView;
import com.melbevo.eyelenz.eyefilter.hair_style.hair_changer.HairChangerState;
import com.melbevo.eyelenz.eyefilter.hair_style.scale.stickerview.StickerConfig;
import com.melbevo.eyelenz.eyefilter.hair_style.scale.stickerview.StickerManager;
import com.melbevo.eyelenz.eyefilter.hair_style.scale.stickerview.StickerOperationActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import eyeapp.photo.editor.common.features.hair.editing.state.CapturedBitmapHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one album. A tapped picture becomes the new source: back to the sticker editor
 * when it asked for it (HairChangerState.pickFromSticker), else on to the cropper.
 */
public class AlbumImageAdapter extends RecyclerView.Adapter<AlbumImageAdapter.ImageHolder> {
    private final Context context;
    private final Activity activity;
    private final ImageLoader imageLoader;
    /**
     * Replaced, not copied, by setImages; it starts empty, so getItemCount is 0 before any album
     * is set.
     */
    private List<String> images = new ArrayList<>();

    public AlbumImageAdapter(Context context, Activity activity, ImageLoader imageLoader) {
        this.context = context;
        this.activity = activity;
        this.imageLoader = imageLoader;
    }

    public void setImages(List<String> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The height is a third of the list's width when the holder is created; for example, a
        // 1080-pixel-wide list gives 360-pixel-tall cells.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        String path = images.get(position);
        // The loader takes a URI, so the plain file path gets the file scheme prefix.
        imageLoader.displayImage("file://" + path, holder.image);
        holder.image.setOnClickListener(v -> {
            Intent intent;
            // The flag is read at tap time, so it reflects the state when the picture is chosen,
            // not when the row was bound.
            if (HairChangerState.pickFromSticker) {
                // The full-size picture is decoded on the main thread when tapped and put in the
                // shared holder before the sticker screen starts.
                CapturedBitmapHolder.sourceBitmap = StickerManager.getInstance(context).createSticker(BitmapFactory.decodeFile(path));
                intent = new Intent(activity, StickerOperationActivity.class);
                intent.putExtra("stickerType", StickerConfig.HAIR_TYPE);
                // CLEAR_TOP returns to a sticker screen already in the task by removing the
                // activities above it, instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                intent = new Intent(activity, CroperView.class);
                intent.putExtra("isFromCamera", false);
                intent.putExtra("myData", path);
            }
            activity.startActivity(intent);
            // Finishing takes this picker off the back stack, so going back from the next screen
            // does not return here.
            activity.finish();
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImageHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}

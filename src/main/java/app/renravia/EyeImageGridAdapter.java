/*
 * Grid adapter that renders one preview per preset of a catalog tab at construction and draws each
 * cell as either a solid color or that preview, with an optional overlay icon. The constructor
 * fills three parallel arrays indexed by preset position, and getView reads all of them at the
 * same index, so their lengths must match the preset count.
 */
package app.renravia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.util.AndroidUtils;
import app.util.BitmapLoader;
import app.util.OverlayImageView;
import app.util.HsvTint;

import com.melbevo.eyelenz.eyefilter.editor.EyeFilterCatalog;

public final class EyeImageGridAdapter extends BaseAdapter {
    /**
     * Non-null only for NATURAL-mode presets, holding their first tint; a non-null entry makes
     * getView paint a flat color instead of the bitmap.
     */
    private  HsvTint[] eyeColors;
    /**
     * Per-cell flag that shows overlayBitmap; the constructor starts every entry as false.
     */
    private  boolean[] overlaySelected;
    int bitmapWidth;
    int bitmapHeight;
    int itemWidth;
    int itemHeight;
    private final String TAG = "AdapterEyeImageGrid";

    private  Context context;
    ImageView.ScaleType scaleType;
    private Bitmap[] bitmaps;
    private  Bitmap overlayBitmap;

    public EyeImageGridAdapter(Context context, int tab_id, int widthDp, int heightDp, ImageView.ScaleType scaleType) {
        EyeFilterCatalog catalog = new EyeFilterCatalog();
        this.context = context;
        this.scaleType = scaleType;

        this.itemWidth = (int) AndroidUtils.dpToPx(widthDp, context.getResources());

        this.itemHeight = (int) AndroidUtils.dpToPx(heightDp, context.getResources());

        // Render size starts at the cell size in pixels and is clamped to at most 100 per side, so
        // a cell that comes out at 150px wide is rendered 100px wide and scaled by the view.
        bitmapWidth = this.itemWidth;
        this.bitmapHeight = this.itemHeight;
        if (this.bitmapWidth > 100) {
            this.bitmapWidth = 100;
        }
        if (this.bitmapHeight > 100) {
            this.bitmapHeight = 100;
        }
        bitmaps = new Bitmap[catalog.presets.get(tab_id).size()];
        overlaySelected = new boolean[catalog.presets.get(tab_id).size()];
        eyeColors = new HsvTint[catalog.presets.get(tab_id).size()];

        int dp = (int) AndroidUtils.dpToPx(25, this.context.getResources());
        // The overlay icon is decoded once at 25dp square and shared by every cell.
        overlayBitmap = BitmapLoader.decodeResource(this.context.getResources(), 2131230966, dp, dp, Bitmap.Config.ARGB_8888);

        for (int i3 = 0; i3 < catalog.presets.get(tab_id).size(); i3++) {
            bitmaps[i3] = catalog.render(context, tab_id, i3, this.bitmapWidth, this.bitmapHeight, 1).bitmap;
            eyeColors[i3] = catalog.presets.get(tab_id).get(i3).mode != EyeFilterCatalog.ChangeMode.NATURAL ? null : catalog.presets.get(tab_id).get(i3).tints[0];
            overlaySelected[i3] = false;
        }
    }

    @Override
    public int getCount() {
        Bitmap[] bitmapArr = this.bitmaps;
        return bitmapArr == null ? 0 : bitmapArr.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled views are reused as they are; layout params, scale type and the 2dp padding are
        // set only on a newly created view.
        OverlayImageView imageViewd = view == null ? new OverlayImageView(this.context) : (OverlayImageView) view;
        if (view == null) {
            imageViewd.setLayoutParams(new AbsListView.LayoutParams(this.itemWidth, this.itemHeight));
            imageViewd.setScaleType(this.scaleType);
            int dp = (int) AndroidUtils.dpToPx(2, this.context.getResources());
            imageViewd.setPadding(dp, dp, dp, dp);
        }
        HsvTint eyeColor = eyeColors[i];
        if (eyeColor != null) {
            float[] fArr = new float[3];
            fArr[0] = eyeColor.degrees;
            fArr[1] = eyeColor.saturation;
            fArr[2] = eyeColor.value;
            // degrees is used as the hue.
            imageViewd.setBackgroundColor(Color.HSVToColor(fArr));
            // Clearing the image lets the background color show and drops a bitmap left over from
            // a recycled view.
            imageViewd.setImageBitmap(null);
        } else if (this.bitmaps[i] != null) {
            imageViewd.setBackgroundColor(Color.TRANSPARENT);
            imageViewd.setImageBitmap(this.bitmaps[i]);
        }

        if (overlaySelected[i] == true) {
            imageViewd.setOverlay(overlayBitmap);
        }
        else {
            // Clearing the overlay explicitly stops a recycled view from keeping an earlier cell's
            // overlay.
            imageViewd.setOverlay(null);
        }

        return imageViewd;
    }
}

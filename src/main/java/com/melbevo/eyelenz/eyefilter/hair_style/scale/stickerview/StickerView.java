/*
 * A FrameLayout that holds the sticker ImageView plus a 24 dp delete icon pinned to the top-start
 * corner. The constructor sizes the image to the bitmap, or 200x200 px if the bitmap is null, and
 * starts in the selected state. Tint, flips and opacity act only on the inner ImageView, so the
 * border and icon stay unchanged. Dragging and setPosition move the whole frame through setX and
 * setY. Tapping delete removes this view from its parent, then calls the OperationListener if one
 * is set.
 */
package com.melbevo.eyelenz.eyefilter.hair_style.scale.stickerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

/**
 * One placed sticker of the sticker editor: its image at a position and size in the picture,
 * dragged by touch, tinted, flipped and faded; while selected it shows a border and a delete icon.
 */
public class StickerView extends FrameLayout {

    public interface OperationListener {
        void onStickerDeleted();
    }

    public final ImageView imageView;
    public FrameLayout.LayoutParams imageParams;
    private final ImageView deleteIcon;
    private String path;
    private String color = "#FFFFFF";
    private OperationListener operationListener;
    /**
     * downX and downY hold the touch-down point for tap detection. lastX and lastY hold the
     * previous event's point for drag deltas. All four are raw screen coordinates.
     */
    private float downX, downY, lastX, lastY;

    public StickerView(Context context, Bitmap bitmap) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(bitmap);
        // Sizes are in pixels, taken straight from the bitmap.
        imageParams = bitmap == null ? new LayoutParams(200, 200) : new LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        addView(imageView, imageParams);
        deleteIcon = new ImageView(context);
        deleteIcon.setImageResource(R.drawable.icon_delete);
        int size = StickerConfig.dpToPixels(24);
        addView(deleteIcon, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        deleteIcon.setOnClickListener(v -> {
            ((ViewGroup) getParent()).removeView(this);
            if (operationListener != null) {
                operationListener.onStickerDeleted();
            }
        });
        // New stickers start with the border and delete icon shown.
        select();
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The current tint as "#RRGGBB"; white is no tint. */
    public String getColor() {
        return color;
    }

    public void setColor(String hex) {
        color = hex;
        // LightingColorFilter multiplies each channel by the tint's channel over 255 and adds
        // nothing. White leaves the image as it is, and "#FF0000" keeps only red. Color.parseColor
        // throws IllegalArgumentException on a malformed string.
        imageView.setColorFilter(new LightingColorFilter(Color.parseColor(hex), 0));
    }

    public void select() {
        setBackgroundResource(R.drawable.borderxml);
        deleteIcon.setVisibility(VISIBLE);
    }

    public void deselect() {
        setBackground(null);
        deleteIcon.setVisibility(GONE);
    }

    public void flipHorizontal() {
        // Negating the scale toggles the flip, so a second call restores the image.
        imageView.setScaleX(-imageView.getScaleX());
    }

    public void flipVertical() {
        imageView.setScaleY(-imageView.getScaleY());
    }

    public float getOpacity() {
        return imageView.getAlpha();
    }

    public void setOpacity(float opacity) {
        // Applies to the image only, from 0 (invisible) to 1 (opaque).
        imageView.setAlpha(opacity);
    }

    public void setBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /** Places the sticker's image at (left, top) of its parent with the given size, in parent pixels. */
    public void setPosition(int top, int left, int height, int width) {
        // Only the size goes into imageParams, and the frame's own translation does the placing.
        // Note the argument order: top, left, height, width.
        imageParams.width = width;
        imageParams.height = height;
        imageView.setLayoutParams(imageParams);
        setX(left);
        setY(top);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so they stay steady while the view moves under
                // the finger, unlike view-relative ones.
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                // Consuming ACTION_DOWN is what makes the later move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // If the finger moves from raw x 300 to 310, the sticker shifts 10 px right.
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                // A total movement under 8 dp counts as a tap, for example under 16 px at density
                // 2.0, and runs the click listeners. Longer movements count only as a drag.
                if (Math.hypot(event.getRawX() - downX, event.getRawY() - downY) < StickerConfig.dpToPixels(8)) {
                    performClick();
                }
                return true;
        }
        // Other actions, such as ACTION_CANCEL, get the default handling.
        return super.onTouchEvent(event);
    }
}

/*
 * A movable sticker made of an image, set inside a margin, and two corner handles. Touches on the
 * body drag the whole view by changing its translation, and a press that never passes the touch
 * slop counts as a click. Touches on the bottom-right handle scale and rotate the sticker about
 * its centre. The delete handle calls the listener's onRemove with this view, and the removal
 * itself is left to the listener. A touch on the body shows the handles again, and only
 * hideControls hides them.
 */
package com.melbevo.eyelenz.eyefilter.eyelashes.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

import java.io.IOException;
import java.io.InputStream;

import photo.editor.core.common.lib.data.SharedData;
import photo.editor.core.common.lib.data.model.ClipArtEntity;

/**
 * A sticker on the lashes editor: dragged by its body, resized and rotated by the handle at the
 * bottom right, removed by the handle at the top left. Touching it shows the handles;
 * hideControls hides them again.
 */
@SuppressLint("ViewConstructor")
public class ClipArtView extends RelativeLayout {
    public interface OnClipArtListener {
        /**
         * Fires when the delete handle is clicked, with this sticker as the argument.
         */
        void onRemove(View view);

        void onEdit(String str, View view);
    }

    /**
     * Handle size in raw pixels, not dp. The image margin is half of it, so each handle overlaps
     * the image corner by half its size.
     */
    private static final int HANDLE = 48;
    private final ImageView image;
    private final ImageView deleteHandle;
    private final ImageView scaleHandle;
    private final int touchSlop;
    /**
     * Null until setOnClipArtListener is called, which is why the delete click checks it first.
     */
    private OnClipArtListener listener;
    /**
     * lastX and lastY hold the previous raw touch point for dragging. The start values capture the
     * handle gesture at its down event, so each move applies an absolute change from that point
     * instead of a running sum.
     */
    private float lastX, lastY, startDistance, startAngle, startScale, startRotation;
    /**
     * True once the current gesture has moved past the touch slop. It stays true until the next
     * down event.
     */
    private boolean moved;

    public ClipArtView(Context context, SharedData sharedData) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Half as wide as the picture it is put on, a third as high as it is wide.
        int width = sharedData != null && sharedData.containerSize[0] > 0 ? sharedData.containerSize[0] / 2 : 400;
        // Example: a 900 px container gives width 450 and height 450/3 + 48 = 198. Without a
        // usable container size, the width falls back to 400.
        LayoutParams params = new LayoutParams(width, width / 3 + HANDLE);
        // The view stays centred in a RelativeLayout parent. Dragging moves it only through
        // translation, so its layout position stays at the centre.
        params.addRule(CENTER_IN_PARENT);
        setLayoutParams(params);

        image = new ImageView(context);
        // FIT_XY stretches the lash to the view's box, so its aspect ratio follows the view, not
        // the bitmap.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageParams.setMargins(HANDLE / 2, HANDLE / 2, HANDLE / 2, HANDLE / 2);
        addView(image, imageParams);

        deleteHandle = addHandle(R.drawable.lashes_sticker_delete, ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP);
        deleteHandle.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRemove(this);
            }
        });
        scaleHandle = addHandle(R.drawable.lashes_sticker_scale, ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM);
        // The handle has its own touch listener that consumes its events, so touches on it never
        // reach this view's drag logic in onTouchEvent.
        scaleHandle.setOnTouchListener(this::onScaleHandleTouch);
        // New stickers start with their handles showing.
        showControls();
    }

    private ImageView addHandle(int drawable, int horizontalRule, int verticalRule) {
        ImageView handle = new ImageView(getContext());
        handle.setImageResource(drawable);
        LayoutParams params = new LayoutParams(HANDLE, HANDLE);
        params.addRule(horizontalRule);
        params.addRule(verticalRule);
        addView(handle, params);
        return handle;
    }

    public void setClipArtEntity(ClipArtEntity entity) {
        // The asset path is relative to the assets root. A missing asset leaves the image empty
        // instead of throwing.
        try (InputStream in = getContext().getAssets().open(entity.assetPath)) {
            image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            image.setImageDrawable(null);
        }
    }

    public void setOnClipArtListener(OnClipArtListener listener) {
        this.listener = listener;
    }

    public void hideControls() {
        deleteHandle.setVisibility(GONE);
        scaleHandle.setVisibility(GONE);
        // Clearing the background removes the colour that is shown together with the handles.
        image.setBackground(null);
    }

    private void showControls() {
        deleteHandle.setVisibility(VISIBLE);
        scaleHandle.setVisibility(VISIBLE);
        image.setBackgroundColor(0x4400BFA5);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves during the drag.
                // View-relative coordinates would shift with each translation.
                lastX = event.getRawX();
                lastY = event.getRawY();
                moved = false;
                showControls();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                // Nothing moves until either axis passes the slop, and after that every move is
                // applied. Example: with a slop of 16, a 10 px wobble does nothing, while a 20 px
                // pull moves the view by the full 20.
                if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    moved = true;
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                    // The reference point advances only when the view moves. Small moves before
                    // the slop therefore add up until they cross it.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // A press that never moved is reported through performClick, so any click
                    // listener on this view runs.
                    performClick();
                }
                return true;
            default:
                // Other actions, such as cancel, are consumed with no effect. moved is reset on
                // the next down event.
                return true;
        }
    }

    /** Distance and angle of the finger from the sticker's centre set its scale and rotation. */
    private boolean onScaleHandleTouch(View handle, MotionEvent event) {
        // The centre is rebuilt in screen coordinates from the parent's screen position plus this
        // view's layout position, translation and half its size. Scale and rotation use the view's
        // default centre pivot, so they do not shift this centre.
        int[] parent = new int[2];
        ((View) getParent()).getLocationOnScreen(parent);
        float dx = event.getRawX() - (parent[0] + getLeft() + getTranslationX() + getWidth() / 2f);
        float dy = event.getRawY() - (parent[1] + getTop() + getTranslationY() + getHeight() / 2f);
        float distance = (float) Math.hypot(dx, dy);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Clamped to at least 1 px, so the division on a move cannot be by zero when the press
            // lands on the centre.
            startDistance = Math.max(distance, 1f);
            startAngle = angle;
            startScale = getScaleX();
            startRotation = getRotation();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Scale follows the ratio of the current distance to the distance at the down event,
            // with 0.2 as the floor. Example: start scale 1 and start distance 100 give 1.5 with
            // the finger at 150. At distance 10 it would be 0.1, but it stays at 0.2.
            float scale = Math.max(0.2f, startScale * distance / startDistance);
            setScaleX(scale);
            setScaleY(scale);
            // Adds the angle turned since the down event to the rotation at that time. atan2 wraps
            // at ±180, so crossing that line jumps by 360 degrees, which is the same orientation.
            setRotation(startRotation + angle - startAngle);
        }
        return true;
    }
}

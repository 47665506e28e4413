/*
 * Draws one bitmap through a Matrix that holds its position, scale and rotation, and edits that
 * matrix from touches. On the first draw with a nonzero width, place() fits the bitmap to half the
 * view width and centres it. Touches then translate it (a drag on the bitmap) or scale and rotate
 * it about its centre (the bottom-right handle). The three handles are drawn and hit-tested only
 * while inEdit is set, and the listener hears about delete, raise and the start of an edit.
 */
package photo.editor.app.base.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

/**
 * A full-frame layer that draws one bitmap through a matrix. Drag moves it; while in edit the
 * corner handles delete it (top left), raise it (top right) and scale/rotate it (bottom right).
 */
public class StickerView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /**
     * mode is set on ACTION_DOWN and tells ACTION_MOVE which transform to apply; under NONE a move
     * only updates the last point.
     */
    private static final int NONE = 0, DRAG = 1, ROTATE_SCALE = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint();
    private final Bitmap deleteIcon, resizeIcon, topIcon;
    private boolean inEdit;
    /**
     * placed stops place() from resetting the transform; setBitmap clears it so a new bitmap is
     * fitted again, while setTintedBitmap keeps it.
     */
    private boolean placed;
    private OperationListener operationListener;
    private int mode = NONE;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_delete);
        resizeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_resize);
        topIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_top_enable);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    /** Swaps the drawn bitmap (a recoloured copy) and keeps the transform. */
    public void setTintedBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setBitmapAlpha(float alpha) {
        // Alpha 0..1 maps to paint alpha 0..255, e.g. 0.5 gives 128.
        paint.setAlpha(Math.round(alpha * 255));
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    private void place() {
        // The fit is deferred until the view has a width, since it depends on that width; onDraw
        // calls this every frame and the flag makes it a one-time step.
        if (placed || bitmap == null || getWidth() == 0) {
            return;
        }
        // Example: a 1080x1920 view and a 540x300 bitmap give scale 1.0 and a translation of (270,
        // 810), so the bitmap sits centred at half the view width.
        float scale = getWidth() / 2f / bitmap.getWidth();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    private float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // Corners run top-left, top-right, bottom-right, bottom-left, so index pairs 0-1, 2-3 and
        // 4-5 are where the delete, top and resize icons sit.
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        place();
        canvas.drawBitmap(bitmap, matrix, paint);
        if (inEdit) {
            float[] p = corners();
            // Each step joins corner i to the next one, and the modulo wraps the last corner back
            // to the first to close the outline.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], borderPaint);
            }
            drawIcon(canvas, deleteIcon, p[0], p[1]);
            drawIcon(canvas, topIcon, p[2], p[3]);
            drawIcon(canvas, resizeIcon, p[4], p[5]);
        }
    }

    private void drawIcon(Canvas canvas, Bitmap icon, float x, float y) {
        canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, null);
    }

    private boolean onIcon(Bitmap icon, float x, float y, float ix, float iy) {
        // A touch hits an icon when it lies inside a box of the icon's size centred on that
        // corner.
        return Math.abs(x - ix) <= icon.getWidth() / 2f && Math.abs(y - iy) <= icon.getHeight() / 2f;
    }

    private boolean onBitmap(float x, float y) {
        // Mapping the touch back through the inverse matrix tests it against the untransformed
        // bitmap rectangle, so rotated and scaled stickers are hit-tested by their real outline.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[1] >= 0 && pt[0] <= bitmap.getWidth() && pt[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = corners();
                // Handles are checked before the bitmap body, in the order delete, top, resize, so
                // a handle overlapping the bitmap wins; delete and top act at once and start no
                // gesture.
                if (inEdit && onIcon(deleteIcon, x, y, p[0], p[1])) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (inEdit && onIcon(topIcon, x, y, p[2], p[3])) {
                    bringToFront();
                    if (operationListener != null) {
                        operationListener.onTop(this);
                    }
                    return true;
                }
                if (inEdit && onIcon(resizeIcon, x, y, p[4], p[5])) {
                    mode = ROTATE_SCALE;
                } else if (onBitmap(x, y)) {
                    mode = DRAG;
                    if (operationListener != null) {
                        operationListener.onEdit(this);
                    }
                } else {
                    // Returning false for a touch outside the bitmap lets views below receive it.
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == ROTATE_SCALE) {
                    float[] c = corners();
                    // The centre is the midpoint of the top-left and bottom-right corners, which
                    // stays the bitmap's centre under any rotation.
                    float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2;
                    float before = (float) Math.hypot(lastX - cx, lastY - cy);
                    float after = (float) Math.hypot(x - cx, y - cy);
                    // before is zero only when the last touch was exactly on the centre; skipping
                    // the scale then avoids dividing by zero.
                    if (before > 0) {
                        matrix.postScale(after / before, after / before, cx, cy);
                    }
                    // Rotation is the angle swept around the centre from the last point to this
                    // one; moving from directly right of the centre to directly below it gives +90
                    // degrees.
                    float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
                    matrix.postRotate(angle, cx, cy);
                }
                // Saving the point after every move makes each step relative, so scale and angle
                // accumulate in the matrix.
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
        }
        return false;
    }
}

/*
 * Image view that shows a photo and lets the user drag two eye markers onto the eyes. The markers
 * are kept as fractions of the bitmap size. A touch is mapped through the inverse image matrix
 * into bitmap pixels, moved by the finger's delta, clamped inside the bitmap and stored back as a
 * fraction. onDraw maps the fractions forward into view coordinates to draw each marker with a
 * label. While a marker is being dragged, it also draws a magnified inset of the bitmap around
 * that marker. Touches only act once setEditBitmap has been given a non-null bitmap; before that,
 * onTouchEvent consumes them and does nothing.
 */
package com.melbevo.eyelenz.eyefilter.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.AndroidUtils;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

public class ImageViewLocateEyes extends AppCompatImageView implements View.OnTouchListener {

    /**
     * Positions as fractions of imageWidth and imageHeight, so 0.5 means the middle of the bitmap;
     * initDefaults sets (0.3, 0.3) and (0.6, 0.3).
     */
    PointF leftEye = null, rightEye = null;
    /**
     * Pixel size of the current bitmap, used to turn fractions into bitmap pixels and back.
     */
    int imageWidth, imageHeight;
    private Paint strokePaint, thinStrokePaint, fillPaint, outlinePaint, shadowPaint, textPaint;

    /**
     * mapToImage fetches this afresh on every call, while mapToView reuses it and fetches it only
     * when setEditBitmap has cleared it.
     */
    private Matrix imageMatrix = null;
    /**
     * Cached once per bitmap and view size. setEditBitmap and onSizeChanged clear it, so the next
     * mapToImage inverts the image matrix again.
     */
    private Matrix inverseMatrix = null;
    private Rect srcRect = new Rect();
    private RectF dstRect = new RectF();
    private RectF imageBounds = null;
    /**
     * Last touch in bitmap pixels, so move deltas are measured in image pixels, not view pixels.
     */
    private float lastTouchX, lastTouchY;
    private Bitmap bitmap = null;
    private int dragTarget = 0;
    /**
     * After ACTION_DOWN at most one of these is true, because hitTestEye clears both whenever it
     * accepts a nearer eye.
     */
    private boolean draggingLeft = false, draggingRight = false;

    /**
     * Reset to Double.MAX_VALUE on each ACTION_DOWN so that the two eye tests compare only with
     * each other.
     */
    private double minDistance = Double.MAX_VALUE;

    /**
     * Maps a view coordinate into bitmap pixels through the cached inverse of the image matrix.
     */
    private PointF mapToImage(float touchX, float touchY) {
        imageMatrix = getImageMatrix();
        if(inverseMatrix == null) {
            inverseMatrix = new Matrix();
            imageMatrix.invert(inverseMatrix);
        }
        float [] pt = new float [] {touchX, touchY};
        inverseMatrix.mapPoints(pt);
        return new PointF(pt[0], pt[1]);
    }

    /**
     * Maps a bitmap pixel into view coordinates, the opposite of mapToImage.
     */
    private PointF mapToView(PointF imagePoint) {
        float [] pt = new float [] {imagePoint.x, imagePoint.y};
        if(imageMatrix == null)
            imageMatrix = getImageMatrix();
        imageMatrix.mapPoints(pt);
        return new PointF(pt[0], pt[1]);
    }

    /**
     * Fraction to pixels, e.g. (0.3, 0.3) on a 1000x800 bitmap gives (300, 240).
     */
    static PointF scalePoint(PointF p, int factorX, int factorY) {
        PointF ret = new PointF();
        ret.x = p.x * factorX;
        ret.y = p.y * factorY;
        return ret;
    }

    /**
     * Pixels back to a fraction, so that stored positions stay valid at any bitmap size.
     */
    private static PointF unscalePoint(PointF p, int factorX, int factorY) {
        PointF ret = new PointF();
        ret.x = p.x / factorX;
        ret.y = p.y / factorY;
        return ret;
    }

    public ImageViewLocateEyes(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    private void initDefaults() {
        bitmap = null;
        leftEye = new PointF(0.3f, 0.3f);
        rightEye = new PointF(0.6f, 0.3f);
        // FIT_CENTER shows the whole bitmap at one uniform scale, which the hit-radius scaling in
        // onTouchEvent relies on.
        setScaleType(ScaleType.FIT_CENTER);
    }

    private void clearDragging() {
        draggingLeft = false;
        draggingRight = false;
    }

    public final boolean setEditBitmap(Bitmap b) {
        // The cached geometry is cleared before the null check, so even a null bitmap drops the
        // old matrices and bounds.
        imageBounds = null;
        imageMatrix = null;
        inverseMatrix = null;
        bitmap = b;
        if(bitmap == null)
            return false;
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();

        setImageBitmap(bitmap);

        return true;
    }

    // A new size gives a new fit, so the inverse matrix and the image bounds are worked out again.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        imageBounds = null;
        inverseMatrix = null;
    }

    // Accepts the hit only if it is closer than any eye tested before in this touch
    private boolean hitTestEye(float touchX, float touchY, float x, float y, float radius) {
        PointF p = new PointF(x, y);
        // A square of ±radius on both axes is the hit test; the Euclidean distance is only used to
        // rank the two eyes.
        if(touchX > p.x - radius && touchX < p.x + radius && touchY > p.y - radius && touchY < p.y + radius) {
            float dx = touchX - p.x;
            float dy = touchY - p.y;
            double distance = Math.sqrt(dx * dx + dy * dy);
            if(distance < minDistance) {
                minDistance = distance;
                // Example: the left eye at distance 20 sets draggingLeft. If the right eye then
                // tests at 10, this clears draggingLeft and the caller sets draggingRight.
                clearDragging();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent (MotionEvent event) {
        if(bitmap == null)
            return true;
        float touchX = event.getX(), touchY = event.getY();
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                PointF p = mapToImage(touchX, touchY);
                lastTouchX = p.x;
                lastTouchY = p.y;
                clearDragging();
                // The 36 dp touch radius is converted into bitmap pixels so that it can be
                // compared with the mapped touch.
                float hitRadius = AndroidUtils.dpToPx(36, getResources());
                if(imageWidth > 0 && imageHeight > 0) {
                    float viewWidth = getWidth();
                    float viewHeight = getHeight();
                    if (viewWidth > 0 && viewHeight > 0) {
                        // Compares aspect ratios to find which side limits the fit. Example: a
                        // 1000x1000 view and a 2000x1000 image give 1 * 1000 < 2000, so the width
                        // limits the fit. The radius is then scaled by 2000 / 1000 = 2.
                        if ((viewWidth / viewHeight) * (float) imageHeight < imageWidth) // fit horizontally
                            hitRadius *= ((float) imageWidth) / viewWidth;
                        else // fit vertically
                            hitRadius *= ((float) imageHeight) / viewHeight;
                    }
                }
                minDistance = Double.MAX_VALUE;
                PointF leftEyePx = scalePoint(leftEye, imageWidth, imageHeight);
                PointF rightEyePx = scalePoint(rightEye, imageWidth, imageHeight);
                // The left eye is tested first; the right eye takes over only if it is strictly
                // closer.
                if(hitTestEye(lastTouchX, lastTouchY, leftEyePx.x, leftEyePx.y, hitRadius)) {
                    draggingLeft = true;
                }
                if(hitTestEye(lastTouchX, lastTouchY, rightEyePx.x, rightEyePx.y, hitRadius)) {
                    draggingRight = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                clearDragging();
                break;
            case MotionEvent.ACTION_MOVE:
                if(draggingLeft || draggingRight) {
                    PointF point = mapToImage(touchX, touchY);
                    // The delta is taken from the previous move, so the marker keeps its offset
                    // from the finger instead of jumping under it.
                    float dx = point.x - lastTouchX, dy = point.y - lastTouchY;
                    lastTouchX = point.x;
                    lastTouchY = point.y;
                    leftEyePx = scalePoint(leftEye, imageWidth, imageHeight);
                    rightEyePx = scalePoint(rightEye, imageWidth, imageHeight);
                    if(draggingLeft) {
                        leftEyePx.x += dx;
                        leftEyePx.y += dy;
                        // Keeps the marker between pixel 1 and imageWidth - 2. On a 1000 wide
                        // bitmap, x = 1005 becomes 998.
                        if (leftEyePx.x < 1) leftEyePx.x = 1;
                        if (leftEyePx.x >= imageWidth - 1) leftEyePx.x = imageWidth - 2;
                        if (leftEyePx.y < 1) leftEyePx.y = 1;
                        if (leftEyePx.y >= imageHeight - 1) leftEyePx.y = imageHeight - 2;
                        leftEye = unscalePoint(leftEyePx, imageWidth, imageHeight);
                    }
                    if(draggingRight){
                        rightEyePx.x += dx;
                        rightEyePx.y += dy;
                        if (rightEyePx.x < 1) rightEyePx.x = 1;
                        if (rightEyePx.x >= imageWidth - 1) rightEyePx.x = imageWidth - 2;
                        if (rightEyePx.y < 1) rightEyePx.y = 1;
                        if (rightEyePx.y >= imageHeight - 1) rightEyePx.y = imageHeight - 2;
                        rightEye = unscalePoint(rightEyePx, imageWidth, imageHeight);
                    }
                }
                break;
            default:
                // Other actions return without a redraw.
                return true;
        }

        invalidate();
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Passes the event to AppCompatImageView's own handling, not to this class's marker logic.
        return super.onTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paints are created on the first draw and kept; the dp sizes are turned into pixels
        // with the current resources.
        if(strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setStrokeWidth(AndroidUtils.dpToPx(3.f, getResources()));
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(getResources().getColor(R.color.colorPrimary));
        }
        if(fillPaint == null) {
            fillPaint = new Paint();
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setARGB(255, 255, 255, 255);
        }
        if(outlinePaint == null) {
            outlinePaint = new Paint();
            outlinePaint.setStrokeWidth(AndroidUtils.dpToPx(3.0f, getResources()));
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setARGB(255, 255, 255, 255);
        }
        if(shadowPaint == null) {
            shadowPaint = new Paint();
            shadowPaint.setStrokeWidth(AndroidUtils.dpToPx(6.0f, getResources()));
            shadowPaint.setStyle(Paint.Style.STROKE);
            shadowPaint.setARGB(255,50,50,50);
        }
        if(thinStrokePaint == null) {
            thinStrokePaint = new Paint();
            thinStrokePaint.setStrokeWidth(AndroidUtils.dpToPx(2.0f, getResources()));
            thinStrokePaint.setStyle(Paint.Style.STROKE);
            thinStrokePaint.setARGB(255,50,50,50);
        }
        if(textPaint == null) {
            textPaint = new Paint();
            textPaint.setARGB(255, 255, 255, 255);
            textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.helpFontSize));
        }

        if(bitmap != null) {
            PointF lePx = scalePoint(leftEye, imageWidth, imageHeight);
            PointF rePx = scalePoint(rightEye, imageWidth, imageHeight);
            PointF leVi = mapToView(lePx);
            PointF reVi = mapToView(rePx);

            String posText = getResources().getString(R.string.label_eye);
            // The text width centres the label over the marker, and descent minus ascent gives one
            // line height.
            float textLeft = textPaint.measureText(posText, 0, posText.length());
            float textTop = textPaint.descent() - textPaint.ascent();
            // Each marker is a 5 dp white dot with a thin dark edge, plus a 20 dp ring drawn as a
            // 6 dp dark shadow under a 3 dp primary-colour stroke.
            int radius = (int) AndroidUtils.dpToPx(5.f, getResources());
            canvas.drawCircle(leVi.x, leVi.y, radius, fillPaint);
            canvas.drawCircle(leVi.x, leVi.y, radius, thinStrokePaint);
            canvas.drawCircle(leVi.x, leVi.y, radius*4, shadowPaint);
            canvas.drawCircle(leVi.x, leVi.y, radius*4, strokePaint);
            // The label is centred horizontally, with its baseline one radius plus one line height
            // above the marker centre.
            canvas.drawText(posText, leVi.x - textLeft /2.f, leVi.y - radius - textTop, textPaint);
            canvas.drawCircle(reVi.x, reVi.y, radius, fillPaint);
            canvas.drawCircle(reVi.x, reVi.y, radius, thinStrokePaint);
            canvas.drawCircle(reVi.x, reVi.y, radius*4, shadowPaint);
            canvas.drawCircle(reVi.x, reVi.y, radius*4, strokePaint);
            canvas.drawText(posText, reVi.x - textLeft /2.f, reVi.y - radius - textTop, textPaint);

            // The displayed image rectangle in view coordinates, computed once per bitmap and view
            // size. Its right and bottom edges come from the last pixel.
            if(imageBounds == null)
                imageBounds = this.bitmap == null ? null : new RectF(mapToView(new PointF(0,0)).x, mapToView(new PointF(0,0)).y, mapToView(new PointF(imageWidth-1, 0)).x, mapToView(new PointF(0, imageHeight-1)).y);
            float  eyeReqWidth;

            // The magnified inset is a square 30% as wide as the displayed image.
            eyeReqWidth = imageBounds.width()*0.3f;

            // The bitmap region shown in the inset is 20% of the bitmap width on each side.
            float regionSize = imageWidth*0.2f;
            PointF selectedPointF = (draggingLeft) ? leVi : null;
            if(draggingRight)
                selectedPointF = reVi;

            // Magnified view of the area around the eye being dragged
            if(selectedPointF != null) {
                // The inset is centred horizontally on the marker and placed 1.5 inset widths
                // above it, clamped only at the left and top edges. Example: width 300 and marker
                // (500, 800) give the square 350..650 on both axes.
                float left = selectedPointF.x - eyeReqWidth / 2.f;
                if (left < 0)
                    left = 0;
                float top = selectedPointF.y - (eyeReqWidth * 1.5f);
                if (top < 0)
                    top = 0;
                float right = left + eyeReqWidth;
                float bottom = top + eyeReqWidth;
                dstRect.set(left, top, right, bottom);
                int paramSrcLeft = (int) (regionSize / 2.f);
                int paramSrcRight = paramSrcLeft;
                int paramSrcTop = paramSrcLeft;
                int paramSrcBottom = paramSrcLeft;
                // The marker's view position is turned back into bitmap pixels by its proportion
                // within imageBounds.
                int leftPx = (int) ((selectedPointF.x - imageBounds.left) / imageBounds.width() * imageWidth);
                int topPx = (int) ((selectedPointF.y - imageBounds.top) / imageBounds.height() * imageHeight);
                int rightPx = leftPx;
                int bottomPx = topPx;

                // A square source region centred on that pixel. Example: imageWidth 1000 gives
                // regionSize 200 and half-size 100, so pixel (400, 300) gives src (300, 200, 500,
                // 400).
                srcRect.set(leftPx - paramSrcLeft, topPx - paramSrcTop, rightPx + paramSrcRight, bottomPx + paramSrcBottom);
                canvas.drawBitmap(bitmap, srcRect, dstRect, null);
                canvas.drawRect(dstRect, outlinePaint);
                int circleRadius = (int) AndroidUtils.dpToPx(10.f, getResources());
                // A white dot at the inset centre marks the pixel under the marker.
                canvas.drawCircle(left + (right - left)/2.f, top + (bottom - top)/2.f, circleRadius, fillPaint);
            }
        }
    }
}

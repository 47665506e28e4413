/*
 * Shows the face image view at full size and draws a stroked circle with a centre dot over each of
 * the two eye positions held by faceDetection. A touch moves one of those eyes. Drawing and touch
 * use opposite conversions: stored eye coordinates pass through faceImageView.toView before
 * drawing, and touch coordinates pass through faceImageView.toBitmap before being stored. The
 * finger's ACTION_DOWN picks which eye follows the rest of the gesture.
 */
package com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils.imaging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.melbevo.eyelenz.eyefilter.widgets.FaceImageView;

/** The face step: the photo with a marker on each eye; a marker follows the finger that drags it. */
public class FaceDetectionLayout extends FrameLayout {
    public FaceDetection faceDetection;
    private final FaceImageView faceImageView;
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float markerRadius;
    /**
     * Which eye the current gesture moves: 0 for the left, 1 for the right. It is set only on
     * ACTION_DOWN and kept for the move and up events that follow.
     */
    private int dragged;

    public FaceDetectionLayout(Context context, int width, int height, FaceImageView faceImageView) {
        super(context);
        this.faceImageView = faceImageView;
        setLayoutParams(new LayoutParams(width, height));
        addView(faceImageView, new LayoutParams(width, height));
        setWillNotDraw(false);
        faceDetection = new FaceDetection(context, faceImageView);
        // The radius is 14 dp in pixels, for example 28 px at density 2. The stroke width below is
        // a quarter of it, 7 px in that case.
        markerRadius = 14 * getResources().getDisplayMetrics().density;
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(markerRadius / 4);
        markerPaint.setColor(Color.GREEN);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the markers land on top of the photo.
        super.dispatchDraw(canvas);
        for (PointF eye : eyesInView()) {
            canvas.drawCircle(eye.x, eye.y, markerRadius, markerPaint);
            canvas.drawPoint(eye.x, eye.y, markerPaint);
        }
    }

    private PointF[] eyesInView() {
        return new PointF[]{
                faceImageView.toView(faceDetection.getLeftEyeX(), faceDetection.getLeftEyeY()),
                faceImageView.toView(faceDetection.getRightEyeX(), faceDetection.getRightEyeY())};
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            PointF[] eyes = eyesInView();
            // The eye nearer the touch point wins, and a tie goes to the left eye (index 0).
            // Example: a touch at (100,100) with eyes at (90,100) and (130,100) gives distances 10
            // and 30, so dragged becomes 0.
            dragged = Math.hypot(event.getX() - eyes[0].x, event.getY() - eyes[0].y)
                    <= Math.hypot(event.getX() - eyes[1].x, event.getY() - eyes[1].y) ? 0 : 1;
        }
        // Every event of the gesture moves the chosen eye to the finger, the down event included,
        // so a plain tap snaps the nearer eye to the touch point.
        PointF point = faceImageView.toBitmap(event.getX(), event.getY());
        if (dragged == 0) faceDetection.setLeftEye(point.x, point.y);
        else faceDetection.setRightEye(point.x, point.y);
        invalidate();
        // Returning true claims the gesture, so the move and up events keep arriving here.
        return true;
    }
}

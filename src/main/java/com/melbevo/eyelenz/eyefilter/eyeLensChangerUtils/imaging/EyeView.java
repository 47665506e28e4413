package com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils.imaging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The iris adjuster of one eye: the photo zoomed on the eye (cx, cy) with a circle on the iris,
 * which the finger drags. offsetX/offsetY are how far the iris sits from (cx, cy), in photo pixels.
 */
public class EyeView extends View {
    /** Iris radius as a share of the distance between the eyes. */
    private static final float IRIS = 0.085f;

    public float offsetX;
    public float offsetY;
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float cx;
    private float cy;
    private float eyeDistance;
    private float scale;
    private float radius;
    private RectF region;

    public EyeView(Context context, int width, int height, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        setLayoutParams(new LinearLayout.LayoutParams(width, height));
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        ring.setColor(Color.GREEN);
    }

    public float getCx() {
        return cx;
    }

    public void setCx(float cx) {
        this.cx = cx;
    }

    public float getCy() {
        return cy;
    }

    public void setCy(float cy) {
        this.cy = cy;
    }

    public void setEyeDistance(float eyeDistance) {
        this.eyeDistance = eyeDistance;
    }

    /** Zooms so that the view is one eye distance wide around the eye, and sizes the iris. */
    public void prepare() {
        int width = getLayoutParams().width, height = getLayoutParams().height;
        scale = width / Math.max(eyeDistance, 1f);
        float halfW = width / scale / 2, halfH = height / scale / 2;
        region = new RectF(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
        radius = Math.max(eyeDistance * IRIS, 1f);
        invalidate();
    }

    /** A round mask the size of the iris: opaque inside, clear outside. */
    public Bitmap getEyeMask() {
        int size = Math.max(1, Math.round(radius * 2));
        Bitmap mask = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(Color.WHITE);
        new Canvas(mask).drawCircle(size / 2f, size / 2f, size / 2f, fill);
        return mask;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (region == null) return;
        Rect src = new Rect();
        region.round(src);
        canvas.drawBitmap(bitmap, src, new RectF(0, 0, getWidth(), getHeight()), paint);
        canvas.drawCircle((cx + offsetX - region.left) * scale, (cy + offsetY - region.top) * scale, radius * scale, ring);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (region == null) return false;
        offsetX = region.left + event.getX() / scale - cx;
        offsetY = region.top + event.getY() / scale - cy;
        invalidate();
        return true;
    }
}

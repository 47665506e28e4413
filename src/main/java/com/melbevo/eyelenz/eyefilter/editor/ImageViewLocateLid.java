/*
 * Lets the user outline an eye's lids with four draggable handles: left and right corners plus top
 * and bottom lid points. Each handle is a fraction of the bitmap size. Touches are mapped back
 * through the inverted image matrix into bitmap pixels, the nearest handle within a slop radius is
 * chosen on touch down, and moves shift that handle by the image-space delta, clamped inside the
 * image border. onDraw maps the handles forward to view pixels and traces an upper and a lower
 * curve through corner, lid point and corner, with a label beside each handle. Nothing is drawn or
 * moved until setBitmap gets a non-null bitmap.
 */
package com.melbevo.eyelenz.eyefilter.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

import app.util.AndroidUtils;

public class ImageViewLocateLid extends AppCompatImageView implements View.OnTouchListener {

    /**
     * Handle positions as fractions of bitmap width and height; resetPoints places them in a
     * diamond around the image center.
     */
    PointF leftPoint = null;
    PointF rightPoint = null;
    PointF topPoint = null;
    PointF bottomPoint = null;

    private Matrix imageMatrix = null;
    private Matrix inverseMatrix = null;

    private Bitmap bitmap = null;

    /**
     * Last touch in bitmap pixels, used as the base for each move's delta.
     */
    private float lastTouchX;
    private float lastTouchY;

    /**
     * At most one drag flag stays set after a touch down, because each winning hit test clears all
     * four before its caller sets its own.
     */
    private boolean dragLeft = false;
    private boolean dragRight = false;
    private boolean dragTop = false;
    private boolean dragBottom = false;

    private Paint circleStrokePaint;
    private Paint fillPrimaryPaint;
    private Paint fillWhitePaint;
    private Paint outlineWhitePaint;
    private Paint shadowStrokePaint;
    private Paint thinShadowPaint;
    private Paint labelPaint;

    private int imageWidth;
    private int imageHeight;

    /**
     * Closest handle distance during one touch down, reset before the four hit tests.
     */
    private double minDistance = Double.MAX_VALUE;

	/**
	 * Maps a view coordinate into bitmap pixels. The image matrix is re-read and inverted on every
	 * call, so a view laid out again at another size maps touches with its new fit.
	 */
	private PointF viewToImage(float exposedX, float exposedY)
	{
		imageMatrix = getImageMatrix();

        if (inverseMatrix == null) {
            inverseMatrix = new Matrix();
        }
        imageMatrix.invert(inverseMatrix);

		float[] coords = {exposedX, exposedY};
		inverseMatrix.mapPoints(coords);

		return new PointF(coords[0], coords[1]);
	}

    /**
     * Maps bitmap pixels to view pixels, fetching the image matrix only when none is cached;
     * viewToImage refreshes the cache on every touch.
     */
    private PointF imageToView(PointF p)
    {
        float[] coords = {p.x, p.y};

        if (imageMatrix == null)
            imageMatrix = getImageMatrix();

        imageMatrix.mapPoints(coords);

        return new PointF(coords[0], coords[1]);
    }

    /**
     * Shifts a fractional point by a pixel delta and returns a new fraction, clamping each axis to
     * [1, size-2]. Example: on a 200x100 bitmap, (0.5, 0.5) moved by (150, -80) becomes (250,
     * -30), which is clamped to (198, 1) and returned as (0.99, 0.01).
     */
    private PointF movePoint(PointF p, float dx, float dy)
    {
        PointF pix = toPixels(p, imageWidth, imageHeight);

        pix.x += dx;
        if (pix.x < 1)
            pix.x = 1;
        if (pix.x >= imageWidth - 1)
            pix.x = imageWidth - 2;

        pix.y += dy;
        if (pix.y < 1)
            pix.y = 1;
        if (pix.y >= imageHeight - 1)
            pix.y = imageHeight - 2;

        PointF res = new PointF();
        res.x = pix.x / imageWidth;
        res.y = pix.y / imageHeight;
        return res;
    }

	/**
	 * Converts a fraction to pixels, e.g. (0.3, 0.5) on a 400x300 bitmap gives (120, 150).
	 */
	private static PointF toPixels(PointF p, int width, int height) {
        PointF res = new PointF();
        res.x = p.x * width;
        res.y = p.y * height;
        return res;
    }

	private void resetPoints() {
        bitmap = null;

        leftPoint = new PointF(0.3f, 0.5f);
        rightPoint = new PointF(0.7f, 0.5f);
        topPoint = new PointF(0.5f, 0.3f);
        bottomPoint = new PointF(0.5f, 0.7f);

        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * Evaluates the Catmull-Rom segment that runs from p1 at t=0 to p2 at t=1, with p0 and p3 only
     * shaping the end tangents. It plots 101 evenly spaced t values as 2-pixel dots rather than
     * drawing a path.
     */
    private void drawCurve(PointF p0, PointF p1, PointF p2, PointF p3, Canvas canvas)
    {
        for (int i=0; i<=100; i++) {
            float t = i / 100.0f;

            PointF p = new PointF();
            p.x = 0.5f * ((2*p1.x) + t*(-p0.x + p2.x) + t*t*(2*p0.x - 5*p1.x + 4*p2.x - p3.x) + t*t*t*(-p0.x + 3*p1.x - 3*p2.x + p3.x));
            p.y = 0.5f * ((2*p1.y) + t*(-p0.y + p2.y) + t*t*(2*p0.y - 5*p1.y + 4*p2.y - p3.y) + t*t*t*(-p0.y + 3*p1.y - 3*p2.y + p3.y));

            canvas.drawCircle(p.x, p.y, 2, fillPrimaryPaint);
        }
    }

    /**
     * Draws the lid as two spline segments, corner l to lid point t and t to corner r, using
     * phantom end points placed off the corners. Each phantom sits vertically off its corner by
     * 0.3 of the corner-to-corner distance: below it for the top lid, since view y grows downward,
     * and above it for the bottom lid. Example: l=(100,200) and r=(300,200) give dist 200, so for
     * the top lid l2=(100,260) and r2=(300,260).
     */
    private void drawLidCurve(PointF l, PointF t, PointF r, boolean top, Canvas canvas)
    {
        float dx = r.x - l.x;
        float dy = r.y - l.y;
        float dist = (float) Math.sqrt(dx*dx + dy*dy);
        if (!top)
            dist = -dist;

        float shift = 0.3f;

        PointF l2 = new PointF();
        PointF r2 = new PointF();

        l2.x = l.x;
        l2.y = l.y + dist * shift;

        r2.x = r.x;
        r2.y = r.y + dist * shift;

        drawCurve(l2, l, t, r, canvas);
        drawCurve(l, t, r, r2, canvas);
    }

    /**
     * The hit region is the open square of half-width r, and the Euclidean distance only ranks
     * hits. A hit counts only if it is strictly closer than every earlier one in this touch down,
     * and a winner clears all flags so only the latest closest handle ends up set.
     */
    private boolean hitTestLid(float x, float y, float cx, float cy, float r)
    {
    	PointF o = new PointF(cx, cy);

		if (x <= o.x-r || x >= o.x+r || y <= o.y-r || y >= o.y+r)
			return false;

		float dx = x - o.x;
		float dy = y - o.y;
		double distance = Math.sqrt(dx*dx + dy*dy);

		if (distance < minDistance) {
			minDistance = distance;
			clearDragFlags();
			return true;
		}

		return false;
    }

	private void clearDragFlags() {
		dragLeft = false;
        dragRight = false;
        dragTop = false;
        dragBottom = false;
	}

	/**
	 * A null bitmap returns false and leaves drawing and touch disabled; clearing the matrices
	 * makes the next mapping use the new image's fit. Handle fractions carry over unchanged.
	 */
	public final boolean setBitmap(Bitmap bitmap)
    {
        this.imageMatrix = null;
        this.inverseMatrix = null;

        this.bitmap = bitmap;
        if (bitmap == null)
            return false;

        this.imageWidth = this.bitmap.getWidth();
        this.imageHeight = this.bitmap.getHeight();

        super.setImageBitmap(this.bitmap);

        return true;
    }

	public ImageViewLocateLid(Context context, AttributeSet attrs) {
        super(context, attrs);

        resetPoints();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        if (fillPrimaryPaint == null) {
        	fillPrimaryPaint = new Paint();
        	fillPrimaryPaint.setStyle(Paint.Style.FILL);
        	fillPrimaryPaint.setColor(getResources().getColor(R.color.primary));
        }
        
        if (circleStrokePaint == null) {
        	circleStrokePaint = new Paint();
        	circleStrokePaint.setStrokeWidth(AndroidUtils.dpToPx(3.0f, getResources()));
        	circleStrokePaint.setStyle(Paint.Style.STROKE);
        	circleStrokePaint.setColor(getResources().getColor(R.color.primary));
        }
        
        if (fillWhitePaint == null) {
        	fillWhitePaint = new Paint();
        	fillWhitePaint.setStyle(Paint.Style.FILL);
        	fillWhitePaint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
        }
        
        if (outlineWhitePaint == null) {
        	outlineWhitePaint = new Paint();
        	outlineWhitePaint.setStrokeWidth(AndroidUtils.dpToPx(1.0f, getResources()));
        	outlineWhitePaint.setStyle(Paint.Style.STROKE);
        	outlineWhitePaint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
        }
        
        if (shadowStrokePaint == null) {
        	shadowStrokePaint = new Paint();
        	shadowStrokePaint.setStrokeWidth(AndroidUtils.dpToPx(6.0f, getResources()));
        	shadowStrokePaint.setStyle(Paint.Style.STROKE);
        	shadowStrokePaint.setARGB(0xFF, 0x32, 0x32, 0x32);
        }
        
        if (thinShadowPaint == null) {
        	thinShadowPaint = new Paint();
        	thinShadowPaint.setStrokeWidth(AndroidUtils.dpToPx(2.0f, getResources()));
        	thinShadowPaint.setStyle(Paint.Style.STROKE);
        	thinShadowPaint.setARGB(0xFF, 0x32, 0x32, 0x32);
        }

        if (labelPaint == null) {
            labelPaint = new Paint();
            labelPaint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
            labelPaint.setTextSize( getResources().getDimensionPixelSize(R.dimen.helpFontSize) );
        }

        // Handles are mapped to view pixels once per frame and reused by both curves and the
        // labels.
        if (bitmap != null) {
        	PointF leftPix = imageToView(toPixels(leftPoint, imageWidth, imageHeight));
        	PointF rightPix = imageToView(toPixels(rightPoint, imageWidth, imageHeight));
        	PointF topPix = imageToView(toPixels(topPoint, imageWidth, imageHeight));
        	PointF bottomPix = imageToView(toPixels(bottomPoint, imageWidth, imageHeight));

            // draw the curve
            drawLidCurve(leftPix, topPix, rightPix, true, canvas);
            // The lower curve passes false so its phantom points sit above the corners.
            drawLidCurve(leftPix, bottomPix, rightPix, false, canvas);

            String left_label = getResources().getString(R.string.label_lid_left);
            float left_len = labelPaint.measureText(left_label, 0, left_label.length());
            String right_label = getResources().getString(R.string.label_lid_right);
            float right_len = labelPaint.measureText(right_label, 0, right_label.length());
            String top_label = getResources().getString(R.string.label_lid_top);
            float top_len = labelPaint.measureText(top_label, 0, top_label.length());
            String bottom_label = getResources().getString(R.string.label_lid_bottom);
            float bottom_len = labelPaint.measureText(bottom_label, 0, bottom_label.length());
            // Full line height, used to keep the labels clear of the dots.
            float font_height = labelPaint.descent() - labelPaint.ascent();

            // draw the handles and their labels
            float dotRadius = (int) AndroidUtils.dpToPx(5.0f, getResources());
            canvas.drawCircle(leftPix.x, leftPix.y, dotRadius, fillPrimaryPaint);
            canvas.drawCircle(leftPix.x, leftPix.y, dotRadius, outlineWhitePaint);

            // Labels are centered horizontally on their handle; the left, right and top labels sit
            // above the dot, and the bottom label sits below it.
            canvas.drawText(left_label, leftPix.x - left_len/2, leftPix.y - dotRadius - font_height*0.6f, labelPaint);

            canvas.drawCircle(rightPix.x, rightPix.y, dotRadius, fillPrimaryPaint);
            canvas.drawCircle(rightPix.x, rightPix.y, dotRadius, outlineWhitePaint);

            canvas.drawText(right_label, rightPix.x - right_len/2, rightPix.y - dotRadius - font_height*0.6f, labelPaint);

            canvas.drawCircle(topPix.x, topPix.y, dotRadius, fillPrimaryPaint);
            canvas.drawCircle(topPix.x, topPix.y, dotRadius, outlineWhitePaint);

            canvas.drawText(top_label, topPix.x - top_len/2, topPix.y - dotRadius - font_height*0.6f, labelPaint);

            canvas.drawCircle(bottomPix.x, bottomPix.y, dotRadius, fillPrimaryPaint);
            canvas.drawCircle(bottomPix.x, bottomPix.y, dotRadius, outlineWhitePaint);

            canvas.drawText(bottom_label, bottomPix.x - bottom_len/2, bottomPix.y + dotRadius + font_height*1.2f, labelPaint);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
    	// Delegates to the base ImageView handling rather than to this class's onTouchEvent.
    	return super.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are consumed even when there is no bitmap.
        if (bitmap == null)
            return true;

        float x = event.getX();
        float y = event.getY();

        // Raw getAction values match down, move and up only for the first pointer; anything else
        // takes the default branch and returns without redrawing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            {
                PointF point = viewToImage(x, y);

                lastTouchX = point.x;
                lastTouchY = point.y;

                clearDragFlags();

            	// Converts the 36 dp slop to bitmap pixels using the FIT_CENTER scale. Example: a
            	// 1000x500 view showing a 1000x1000 bitmap gives 1000/500*1000 = 2000, which is
            	// not below 1000, so height limits the fit and scale = 1000/500 = 2. Before the
            	// view has a size, the unscaled slop is used.
            	float touchSlop = AndroidUtils.dpToPx(36.0f, getResources());
            	if (imageWidth > 0 && imageHeight > 0) {
            		float dw = (float) getWidth();
            		float dh = (float) getHeight();
					if (dw > 0 && dh > 0) {
	                    float scale;
	                    boolean limitedByWidth = (dw / dh * imageHeight) < imageWidth;
	                    if (limitedByWidth) {
	                        scale = imageWidth / dw;
	                    } else {
	                        scale = imageHeight / dh;
	                    }
	                    touchSlop *= scale;
					}
            	}

            	minDistance = Double.MAX_VALUE;

            	PointF leftPix = toPixels(leftPoint, imageWidth, imageHeight);
            	PointF rightPix = toPixels(rightPoint, imageWidth, imageHeight);
            	PointF topPix = toPixels(topPoint, imageWidth, imageHeight);
            	PointF bottomPix = toPixels(bottomPoint, imageWidth, imageHeight);

            	// Handles are tested in the order left, right, top, bottom; on an exact distance
            	// tie the earlier one keeps the drag.
            	if (hitTestLid(lastTouchX, lastTouchY, leftPix.x, leftPix.y, touchSlop))
            		dragLeft = true;
            	if (hitTestLid(lastTouchX, lastTouchY, rightPix.x, rightPix.y, touchSlop))
            		dragRight = true;
            	if (hitTestLid(lastTouchX, lastTouchY, topPix.x, topPix.y, touchSlop))
                    dragTop = true;
            	if (hitTestLid(lastTouchX, lastTouchY, bottomPix.x, bottomPix.y, touchSlop))
                    dragBottom = true;

                break;
            }

            case MotionEvent.ACTION_MOVE:
            {
            	if (dragLeft || dragRight || dragTop || dragBottom)
            	{
                    // The delta is in bitmap pixels, matching movePoint's pixel arithmetic.
                    PointF point = viewToImage(x, y);
            		float dx = point.x - lastTouchX;
            		float dy = point.y - lastTouchY;
                    lastTouchX = point.x;
                    lastTouchY = point.y;

                    // The dragged handle moves on both axes, and the other handles stay where they
                    // are.
                    if (dragLeft)
                        leftPoint = movePoint(leftPoint, dx, dy);
                    if (dragRight)
	                    rightPoint = movePoint(rightPoint, dx, dy);
                    if (dragTop)
	                    topPoint = movePoint(topPoint, dx, dy);
                    if (dragBottom)
	                    bottomPoint = movePoint(bottomPoint, dx, dy);
            	}

                break;
            }

            case MotionEvent.ACTION_UP:
            {
                // Releasing ends the drag, and the handles keep their positions.
                clearDragFlags();

                break;
            }

            default:
                return true;
        }

        // Only down, move and up reach this point, and each of them triggers a redraw.
        invalidate();

        return true;
    }

		
}

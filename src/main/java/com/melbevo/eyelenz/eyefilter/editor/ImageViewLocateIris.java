/*
 * Lets the user place a circle over a photo by dragging two handles: a center, and an edge point
 * that sets the circle's horizontal radius. Both handles are stored as fractions of the bitmap's
 * width and height. They are converted to bitmap pixels for hit tests and clamping, and through
 * the image matrix to view pixels for drawing. A touch down picks the nearest handle within a slop
 * radius, and each move applies the finger's image-space delta to that handle. Each handled event
 * ends with invalidate so onDraw repaints, and neither touch nor drawing does anything until
 * setBitmap gets a non-null bitmap.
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
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

import app.util.AndroidUtils;

public class ImageViewLocateIris extends AppCompatImageView implements View.OnTouchListener {

    /**
     * Handle positions as fractions of the bitmap size, so (0.5, 0.5) is the image center; they
     * keep their fractions when setBitmap swaps in another bitmap.
     */
    PointF centerPoint = null;
    PointF edgePoint = null;

    /**
     * Image matrix cached for imageToView; setBitmap clears it, and viewToImage overwrites it with
     * the current matrix.
     */
    private Matrix imageMatrix = null;
    private Matrix inverseMatrix = null;

    private Rect tmpRect = new Rect();
    private RectF tmpRectF = new RectF();

    private RectF selectionRect = null;

    private Bitmap bitmap = null;

    /**
     * Last touch position in bitmap pixels, so each move yields a delta in image space.
     */
    private float lastTouchX;
    private float lastTouchY;

    private boolean dragCenter = false;
    private boolean dragEdge = false;

    private Paint circlePaint;
    private Paint fillPaint;
    private Paint dotPaint;
    private Paint outlinePaint;
    private Paint shadowPaint;
    private Paint shadowThinPaint;

    private int imageWidth;
    private int imageHeight;

    /**
     * Smallest handle distance found so far during one touch down; it is reset to the maximum
     * before the hit tests so the closest handle wins.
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
     * Maps a bitmap-pixel point into view coordinates, reading the image matrix only if none is
     * cached yet.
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
	 * Scales a fractional point to pixels, e.g. (0.5, 0.5) on a 400x300 bitmap gives (200, 150).
	 */
	private static PointF toPixels(PointF p, int width, int height) {
        PointF res = new PointF();
        res.x = p.x * width;
        res.y = p.y * height;
        return res;
    }
	
	private static PointF toNormalized(PointF p, int width, int height) {
        PointF res = new PointF();
        res.x = p.x / width;
        res.y = p.y / height;
        return res;
    }

	/**
	 * Starting circle is centered, with the edge 0.16 of the width to the right.
	 */
	private void resetPoints() {
        bitmap = null;
        centerPoint = new PointF(0.5f, 0.5f);
        edgePoint = new PointF(0.66f, 0.5f);

        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

	/**
	 * Returns false for a null bitmap, which leaves the view inert because onDraw and onTouchEvent
	 * both skip their work while bitmap is null. The matrices are cleared so the next mapping
	 * reads the matrix for the new image.
	 */
	public final boolean setBitmap(Bitmap bitmap)
    {
        this.selectionRect = null;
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

    /**
     * The hit region is the open square of half-width r around (cx, cy), and the Euclidean
     * distance only ranks hits. A hit counts only if it is strictly closer than every earlier one
     * in this touch down, and it clears the flags so only the latest winner stays set; on a tie
     * the earlier call keeps the handle.
     */
    private boolean hitTestIris(float x, float y, float cx, float cy, float r)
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
		dragCenter = false;
		dragEdge = false;
	}

	public ImageViewLocateIris(Context context, AttributeSet attrs) {
        super(context, attrs);

        resetPoints();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        if (fillPaint == null) {
        	fillPaint = new Paint();
        	fillPaint.setStyle(Paint.Style.FILL);
        	fillPaint.setColor(getResources().getColor(R.color.primary_tran));
        }
        
        if (circlePaint == null) {
        	circlePaint = new Paint();
        	circlePaint.setStrokeWidth(AndroidUtils.dpToPx(3.0f, getResources()));
        	circlePaint.setStyle(Paint.Style.STROKE);
        	circlePaint.setColor(getResources().getColor(R.color.primary));
        }
        
        if (dotPaint == null) {
        	dotPaint = new Paint();
        	dotPaint.setStyle(Paint.Style.FILL);
        	dotPaint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
        }
        
        if (outlinePaint == null) {
        	outlinePaint = new Paint();
        	outlinePaint.setStrokeWidth(AndroidUtils.dpToPx(1.0f, getResources()));
        	outlinePaint.setStyle(Paint.Style.STROKE);
        	outlinePaint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
        }
        
        if (shadowPaint == null) {
        	shadowPaint = new Paint();
        	shadowPaint.setStrokeWidth(AndroidUtils.dpToPx(6.0f, getResources()));
        	shadowPaint.setStyle(Paint.Style.STROKE);
        	shadowPaint.setARGB(0xFF, 0x32, 0x32, 0x32);
        }
        
        if (shadowThinPaint == null) {
        	shadowThinPaint = new Paint();
        	shadowThinPaint.setStrokeWidth(AndroidUtils.dpToPx(2.0f, getResources()));
        	shadowThinPaint.setStyle(Paint.Style.STROKE);
        	shadowThinPaint.setARGB(0xFF, 0x32, 0x32, 0x32);
        }

        if (bitmap != null) {
        	PointF centerPix = imageToView(toPixels(centerPoint, imageWidth, imageHeight));
            PointF edgePix = imageToView(toPixels(edgePoint, imageWidth, imageHeight));
            
            // The radius is the horizontal gap only, matching the edge handle, which moves only in
            // x.
            float radius = Math.abs(edgePix.x - centerPix.x); 
            
            // The white outline is drawn after the wider stroke so the thin ring sits on top of
            // it.
            canvas.drawCircle(centerPix.x, centerPix.y, radius, circlePaint);
            
        	canvas.drawCircle(centerPix.x, centerPix.y, radius, outlinePaint);
            
            // draw the handles
            float dotRadius = (int) AndroidUtils.dpToPx(5.0f, getResources());
            // Each handle is a translucent fill with a white outline, 5 dp in radius; the int cast
            // rounds the radius down to whole pixels.
            canvas.drawCircle(centerPix.x, centerPix.y, dotRadius, fillPaint);
            canvas.drawCircle(centerPix.x, centerPix.y, dotRadius, outlinePaint);

            canvas.drawCircle(edgePix.x, edgePix.y, dotRadius, fillPaint);
            canvas.drawCircle(edgePix.x, edgePix.y, dotRadius, outlinePaint);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
    	// Delegates to the base ImageView touch handling, not to this class's onTouchEvent.
    	return super.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are still consumed when there is no bitmap, so nothing below sees them.
        if (bitmap == null)
            return true;

        float x = event.getX();
        float y = event.getY();

        // getAction keeps pointer-index bits, so multi-pointer and cancel events reach the default
        // branch, which returns without redrawing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            {
                PointF point = viewToImage(x, y);

                lastTouchX = point.x;
                lastTouchY = point.y;

                clearDragFlags();
                
            	// The 36 dp slop is in screen pixels; multiplying it by bitmap pixels per view
            	// pixel under FIT_CENTER puts it in image space. Example: a 1000x1000 view showing
            	// a 2000x1000 bitmap gives 1000/1000*1000 = 1000 < 2000, so width limits the fit
            	// and scale = 2000/1000 = 2. Before the view has a size, the unscaled slop is
            	// used.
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
            	
            	PointF centerPix = toPixels(centerPoint, imageWidth, imageHeight);
            	PointF edgePix = toPixels(edgePoint, imageWidth, imageHeight);
            	
            	// The center is tested first, so on an exact tie it keeps the drag; the edge test
            	// takes over only if it is strictly closer.
            	if (hitTestIris(lastTouchX, lastTouchY, centerPix.x, centerPix.y, touchSlop))
            		dragCenter = true;
            	if (hitTestIris(lastTouchX, lastTouchY, edgePix.x, edgePix.y, touchSlop))
            		dragEdge = true;
                
                break;
            }

            case MotionEvent.ACTION_MOVE:
            {
            	if (dragCenter || dragEdge)
            	{
                    // The delta is measured in bitmap pixels so it can be added directly to the
                    // handle's pixel position.
                    PointF point = viewToImage(x, y);
            		float dx = point.x - lastTouchX;
            		float dy = point.y - lastTouchY;
                    lastTouchX = point.x;
                    lastTouchY = point.y;
                    
	                if (dragCenter) {
                        PointF center = toPixels(centerPoint, imageWidth, imageHeight);
                        PointF oldCenter = new PointF(center.x, center.y);

	                    center.x += dx;
	                    center.y += dy;
                        // Clamps the center into [1, width-2]; e.g. with width 100, an x of 99.5
                        // becomes 98.
                        if (center.x < 1)
                            center.x = 1;
                        if (center.x >= imageWidth - 1)
                            center.x = imageWidth - 2;

                        if (center.y < 1)
                            center.y = 1;
                        if (center.y >= imageHeight - 1)
                            center.y = imageHeight - 2;
                        
                        // The edge moves by the clamped shift, not the raw delta, so the radius
                        // stays fixed while the center is dragged; the edge itself is not clamped
                        // here.
                        float shift_x = center.x - oldCenter.x;
                        float shift_y = center.y - oldCenter.y;
                        
                        PointF edge = toPixels(edgePoint, imageWidth, imageHeight);
                        edge.x += shift_x;
                        edge.y += shift_y;
                        
                        edgePoint = toNormalized(edge, imageWidth, imageHeight);
	                    centerPoint = toNormalized(center, imageWidth, imageHeight);
	                }
	                
	                if (dragEdge) {
	                	PointF edge = toPixels(edgePoint, imageWidth, imageHeight);
	                    
	                    // the edge handle only moves horizontally
	                    edge.x += dx;
                        // Uses the same clamp as the center; y never changes here but is still
                        // kept inside the border.
                        if (edge.x < 1)
                            edge.x = 1;
                        if (edge.x >= imageWidth - 1)
                            edge.x = imageWidth - 2;

                        if (edge.y < 1)
                            edge.y = 1;
                        if (edge.y >= imageHeight - 1)
                            edge.y = imageHeight - 2;
                        
	                    edgePoint = toNormalized(edge, imageWidth, imageHeight);
	                }
            	}
            	
                break;
            }

            case MotionEvent.ACTION_UP:
            {
                // Releasing ends any drag, and the handles keep their last positions.
                clearDragFlags();

                break;
            }

            default:
                return true;
        }

        // Only down, move and up reach this point, and each of them forces a redraw.
        invalidate();
        
        return true;
    }

		
}

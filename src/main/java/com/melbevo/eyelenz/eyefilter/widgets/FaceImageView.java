package com.melbevo.eyelenz.eyefilter.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

/**
 * Shows a photo fitted and centred in a fixed width x height, and maps points between the photo's
 * pixels and the view.
 */
public class FaceImageView extends View {
    private final Bitmap bitmap;
    private final RectF frame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public FaceImageView(Context context, int width, int height, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        frame = new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** A point of the photo in view coordinates. */
    public PointF toView(float x, float y) {
        float scale = frame.width() / bitmap.getWidth();
        return new PointF(frame.left + x * scale, frame.top + y * scale);
    }

    /** A point of the view in photo coordinates, kept inside the photo. */
    public PointF toBitmap(float x, float y) {
        float scale = frame.width() / bitmap.getWidth();
        return new PointF(Math.max(0, Math.min(bitmap.getWidth(), (x - frame.left) / scale)),
                Math.max(0, Math.min(bitmap.getHeight(), (y - frame.top) / scale)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, frame, paint);
    }
}

/*
 * Image view that draws an optional bitmap over its content in the bottom-right corner, inset 5 dp
 * from the edges.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatImageView;

public final class OverlayImageView extends AppCompatImageView {

    Bitmap overlay=null;
    private Paint paint = new Paint();

    public OverlayImageView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(overlay != null)
        {
            int width = overlay.getWidth();
            int height = overlay.getHeight();
            int px = (int)AndroidUtils.dpToPx(5f,getResources());


            // E.g. a 200×200 canvas, a 50×50 overlay and 10 px inset put it at (140, 140); an
            // overlay larger than the canvas is clamped to 0 and pinned to the top-left.
            int l= canvas.getWidth()-width-px;
            int t=canvas.getHeight()-height-px;

            l=l<0?0:l;
            t=t<0?0:t;
            canvas.drawBitmap(overlay,l, t, paint);

        }
    }

    /**
     * The bitmap is used from the next onDraw on; null removes the overlay.
     */
    public void setOverlay(Bitmap bmp)
    {
        overlay=bmp;
    }
}

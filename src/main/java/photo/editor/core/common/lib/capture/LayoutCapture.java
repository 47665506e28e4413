package photo.editor.core.common.lib.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Draws a laid-out view, with all its children, into a bitmap of the view's size. */
public class LayoutCapture {
    public LayoutCapture(Context context) {
    }

    public Bitmap capture(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}

/*
 * Static helpers that scale points and map them between coordinate spaces.
 */
package app.util;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

public abstract class PointUtils {


    public static PointF scalePoint(PointF in, int scaleX, int scaleY) {
        return new PointF(in.x*scaleX,in.y*scaleY);
    }


    /**
     * Treats in as fractions of inSize, offsets by its corner and divides by canvasSize: (0.5,
     * 0.5) in a rect at (100, 50) sized 200×100 on a 400×200 canvas gives (200/400, 100/200) =
     * (0.5, 0.5).
     */
    public static PointF mapPoint(PointF in, Rect inSize, Point canvasSize) {



        PointF point = new PointF();
        point.x = (in.x*inSize.width() + inSize.left)/canvasSize.x;
        point.y = (in.y*inSize.height() + inSize.top)/canvasSize.y;
        return point;
    }



}

package app.util;

import android.graphics.Bitmap;

/**
 * Holds a bitmap with the status of its load; the fields start as null and 0.
 */
public final class BitmapInfo {
    public Bitmap bitmap;
    public int status;
}

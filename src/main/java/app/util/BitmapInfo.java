package app.util;

import android.graphics.Bitmap;

/**
 * Holds a bitmap with its rotation; the fields start as null and 0.
 */
public final class BitmapInfo {
    public Bitmap bitmap;
    public int rotation;
}

/*
 * Decodes an image from a content uri into a bitmap of exactly width by height. The uri is opened
 * twice: once to read only the dimensions, then again to decode with a power-of-two sample size.
 * The result is then scaled to the requested size. Returns null if an IOException occurs or if the
 * decode yields no bitmap.
 */
package com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Decodes a picture from a uri at the given size, reading no more pixels than that size needs. */
public class LoadImage_New {
    public static Bitmap decodeSampledBitmapFromUri(Context context, Uri uri, int width, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // Doubles the sample size as long as halving once more would still keep both sides at
            // or above the target. Example: a 4000x3000 image for 1000x750 goes 1, 2, 4 (giving
            // 1000x750) and stops before 8, since 4000/8 = 500 is below 1000.
            while (options.outWidth / (options.inSampleSize * 2) >= width
                    && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            // createScaledBitmap always yields exactly width by height. It stretches when the
            // aspect ratio differs and enlarges when the source was smaller than the target.
            return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (IOException e) {
            return null;
        }
    }
}

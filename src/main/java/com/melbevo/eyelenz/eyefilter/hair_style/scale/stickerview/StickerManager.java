/*
 * getInstance lazily creates one shared instance. createSticker shrinks a bitmap so its longer
 * side fits MAX_SIDE, never enlarging it, and returns a mutable ARGB_8888 copy. A null input
 * returns null.
 */
package com.melbevo.eyelenz.eyefilter.hair_style.scale.stickerview;

import android.content.Context;
import android.graphics.Bitmap;

/** Turns a cropped photo into the editors' source picture: ARGB_8888, longest side at most 1280 px. */
public class StickerManager {
    private static final int MAX_SIDE = 1280;
    private static StickerManager instance;

    public static StickerManager getInstance(Context context) {
        if (instance == null) {
            instance = new StickerManager();
        }
        return instance;
    }

    public Bitmap createSticker(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // A 2560x1440 photo gives scale 0.5 and 1280x720, while an 800x600 photo keeps scale 1.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        // createScaledBitmap can return the source itself when the size is unchanged, so copying
        // ensures the caller always gets a new, mutable bitmap.
        return scaled.copy(Bitmap.Config.ARGB_8888, true);
    }
}

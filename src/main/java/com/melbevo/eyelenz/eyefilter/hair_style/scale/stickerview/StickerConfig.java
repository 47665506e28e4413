/*
 * Holds static constants and helpers. The size helpers read Resources.getSystem(), so they report
 * whole-display metrics rather than a particular window's or context's. cachedFaces is a shared
 * slot that stays null until some caller assigns detected faces.
 */
package com.melbevo.eyelenz.eyefilter.hair_style.scale.stickerview;

import android.content.res.Resources;
import android.util.SparseArray;

import com.google.android.gms.vision.face.Face;

/** Sticker kinds, screen measures, and the faces last found on the source picture. */
public class StickerConfig {
    public static final int HAIR_TYPE = 1;
    public static final int SYMBOL_TYPE = 2;
    public static final int TYPE_HAIR = HAIR_TYPE;
    public static SparseArray<Face> cachedFaces;

    public static int dpToPixels(int dp) {
        // Rounds to the nearest pixel, for example 24 dp at density 2.75 gives 66 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int availableWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int availableHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}

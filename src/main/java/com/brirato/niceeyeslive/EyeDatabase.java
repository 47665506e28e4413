package com.brirato.niceeyeslive;

import android.graphics.Bitmap;

/**
 * The live camera's names for the eye-texture work of com.brirato.niceeyesfree.EyeDatabase.
 */
public class EyeDatabase
{
    public static int jniToHSV(Bitmap _image) { return com.brirato.niceeyesfree.EyeDatabase.tohsv(_image); }
    /** _alpha 1 keeps the base texture's alpha (ARGB_8888 output), 0 makes the texture opaque. */
    public static int jniGenerateEye(Bitmap _image_base, Bitmap _image_out, int _level, float[] _tints, int _alpha, int _lightness) {
        return com.brirato.niceeyesfree.EyeDatabase.generate(_image_base, _image_out, _level, _tints, _alpha == 1, _lightness);
    }
}

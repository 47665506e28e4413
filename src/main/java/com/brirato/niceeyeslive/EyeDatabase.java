package com.brirato.niceeyeslive;

import android.graphics.Bitmap;

/**
 * Native methods; their library must be loaded before the first call.
 */
public class EyeDatabase
{
    public native static int jniToHSV(Bitmap _image);
    public native static int jniGenerateEye(Bitmap _image_base, Bitmap _image_src, int _pos, float[] _stroke_x, int _alpha, int qual);
}

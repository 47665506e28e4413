package com.brirato.niceeyeslive;

import android.graphics.Bitmap;
import android.view.Surface;

/**
 * Native methods; their library must be loaded before any call, or UnsatisfiedLinkError is thrown.
 */
public class ActivityLive
{
    public native static int jniSetEyeColorHSV(int _hsv_save, float _hue, float _sat, boolean isEye);
    public native static int jniSetEyeColorBitmap(Bitmap _bitmap_save, boolean isEye);
    public native static int jniSetEyeColorNone();
    public native static int jniProcessFrame(byte[] _frame, Surface _surface, float _scale, int _reverse);
}

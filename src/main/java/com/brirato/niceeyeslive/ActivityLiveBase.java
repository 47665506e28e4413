package com.brirato.niceeyeslive;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.view.Surface;

/**
 * All native; calling any before its library is loaded throws UnsatisfiedLinkError. NDKInit takes
 * the camera size and id plus a Surface and Bitmap.
 */
public class ActivityLiveBase
{
    public native static int NeonType();
    public native static int jniFaceTrackerInitAsset(String _model, String _license, AssetManager _asset_manager);
    public native static int NDKInit(int _camera_on, int _camera_id, int _original_width, int _original_height, int qual, Surface _surface, Bitmap _bitmap);
    public native static int SetEncoderPixelFormat(int _pixel_format);
    public native static int CaptureImage(Bitmap bitmap);
    public native static int TrackingFace();
}

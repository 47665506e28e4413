package com.brirato.niceeyeslive;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;

/**
 * The live camera's frame setup, capture and face count, in Java where the absent native library
 * was. NDKInit takes the preview size, the camera orientation, the display rotation, the mirroring
 * flag (jniProcessFrame gets it again per frame), the preview Surface and the watermark.
 */
public class ActivityLiveBase
{
    static int frameWidth, frameHeight, rotation, encoderFormat;
    static Bitmap watermark;
    /** The last frame drawn to the preview, in display orientation; CaptureImage copies it. */
    static Bitmap shownFrame;

    /** No NEON code is used here. */
    public static int NeonType() { return 0; }

    /** The face-tracking engine is the FaceTracker stand-in, which needs no model files. */
    public static int jniFaceTrackerInitAsset(String _model, String _license, AssetManager _asset_manager) {
        return FaceTracker.init();
    }

    public static int NDKInit(int _preview_width, int _preview_height, int _camera_orientation, int _display_rotation, int _mirrored, Surface _surface, Bitmap _bitmap) {
        frameWidth = _preview_width;
        frameHeight = _preview_height;
        rotation = _display_rotation;
        watermark = _bitmap;
        return 0;
    }

    /** A MediaCodec colour format: 19 (planar) or 21 (semi-planar) YUV 4:2:0. */
    public static int SetEncoderPixelFormat(int _pixel_format) {
        encoderFormat = _pixel_format;
        return 0;
    }

    public static int CaptureImage(Bitmap bitmap) {
        if (shownFrame == null) return 1;
        new Canvas(bitmap).drawBitmap(shownFrame, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        return 0;
    }

    public static int TrackingFace() {
        return FaceTracker.faceCount();
    }
}

package com.brirato.niceeyeslive;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.view.Surface;

/**
 * The live camera's eye colour and per-frame work, in Java where the absent native library was:
 * each NV21 camera frame is turned upright, the irises at the tracked eyes are recoloured, the
 * watermark is laid on, the result is drawn to the preview Surface and written back into the frame
 * buffer in the encoder's pixel format.
 */
public class ActivityLive
{
    static final int NONE = 0, HSV = 1, BITMAP = 2;
    static int colorMode = NONE;
    static float[] hsv = new float[3];
    static boolean eyeTexture;
    static int[] texture;
    static int textureSize;
    static int[] pixels;

    /** Called with hue degrees, saturation and brightness (an HsvTint's degrees, saturation, value). */
    public static int jniSetEyeColorHSV(int _hue, float _sat, float _val, boolean isEye) {
        hsv = new float[] { ((_hue % 360) + 360) % 360, _sat, _val };
        eyeTexture = isEye;
        colorMode = HSV;
        return 0;
    }

    /** The bitmap is copied, since the caller recycles it on return. */
    public static int jniSetEyeColorBitmap(Bitmap _bitmap_save, boolean isEye) {
        if (_bitmap_save == null) return 1;
        textureSize = Math.min(_bitmap_save.getWidth(), _bitmap_save.getHeight());
        texture = new int[textureSize * textureSize];
        _bitmap_save.getPixels(texture, 0, textureSize, 0, 0, textureSize, textureSize);
        eyeTexture = isEye;
        colorMode = BITMAP;
        return 0;
    }

    public static int jniSetEyeColorNone() {
        colorMode = NONE;
        return 0;
    }

    /** _blend is the eye blend (0..1), _mirror 1 mirrors the frame (front camera). */
    public static int jniProcessFrame(byte[] _frame, Surface _surface, float _blend, int _mirror) {
        int w = ActivityLiveBase.frameWidth, h = ActivityLiveBase.frameHeight, rot = ActivityLiveBase.rotation;
        if (w <= 0 || h <= 0 || _frame.length < w * h * 3 / 2) return 1;
        boolean turned = rot == 90 || rot == 270;
        int ow = turned ? h : w, oh = turned ? w : h;
        if (pixels == null || pixels.length != w * h) pixels = new int[w * h];
        toArgb(_frame, w, h, rot, _mirror != 0, pixels, ow);
        Bitmap frame = ActivityLiveBase.shownFrame;
        if (frame == null || frame.getWidth() != ow || frame.getHeight() != oh) {
            frame = Bitmap.createBitmap(ow, oh, Bitmap.Config.ARGB_8888);
        }
        frame.setPixels(pixels, 0, ow, 0, 0, ow, oh);
        float[][] eyes = FaceTracker.track(frame);
        if (colorMode != NONE) {
            for (float[] eye : eyes) recolor(pixels, ow, oh, eye[0], eye[1], eye[2], _blend);
        }
        frame.setPixels(pixels, 0, ow, 0, 0, ow, oh);
        Bitmap mark = ActivityLiveBase.watermark;
        if (mark != null) {
            int mw = ow / 4, mh = mw * mark.getHeight() / mark.getWidth();
            new Canvas(frame).drawBitmap(mark, null, new Rect(ow - mw - 8, oh - mh - 8, ow - 8, oh - 8), null);
            frame.getPixels(pixels, 0, ow, 0, 0, ow, oh);
        }
        ActivityLiveBase.shownFrame = frame;
        if (_surface != null && _surface.isValid()) {
            Canvas canvas = _surface.lockCanvas(null);
            canvas.drawBitmap(frame, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            _surface.unlockCanvasAndPost(canvas);
        }
        if (ActivityLiveBase.encoderFormat != 0) toYuv(pixels, ow, oh, _frame, ActivityLiveBase.encoderFormat);
        return 0;
    }

    /** Decodes NV21 into ARGB, turned clockwise by rot degrees and then mirrored if asked. */
    static void toArgb(byte[] nv21, int w, int h, int rot, boolean mirror, int[] out, int ow) {
        int oh = out.length / ow;
        for (int oy = 0; oy < oh; oy++) {
            for (int ox0 = 0; ox0 < ow; ox0++) {
                int ox = mirror ? ow - 1 - ox0 : ox0;
                int x, y;
                if (rot == 90) { x = oy; y = h - 1 - ox; }
                else if (rot == 180) { x = w - 1 - ox; y = h - 1 - oy; }
                else if (rot == 270) { x = w - 1 - oy; y = ox; }
                else { x = ox; y = oy; }
                int c = w * h + (y >> 1) * w + (x & ~1);
                int yy = Math.max(0, (nv21[y * w + x] & 0xff) - 16) * 1192;
                int v = (nv21[c] & 0xff) - 128, u = (nv21[c + 1] & 0xff) - 128;
                int r = clamp((yy + 1634 * v) >> 10), g = clamp((yy - 833 * v - 400 * u) >> 10), b = clamp((yy + 2066 * u) >> 10);
                out[oy * ow + ox0] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
    }

    /** Encodes ARGB as YUV 4:2:0: COLOR_FormatYUV420Planar as I420, COLOR_FormatYUV420SemiPlanar as NV12 (U then V), any other as NV21. */
    public static void toYuv(int[] argb, int w, int h, byte[] out, int format) {
        int frame = w * h;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = argb[y * w + x], r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
                out[y * w + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((x & 1) != 0 || (y & 1) != 0) continue;
                byte u = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                byte v = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                int i = (y >> 1) * (w >> 1) + (x >> 1);
                if (format == CodecCapabilities.COLOR_FormatYUV420Planar) {
                    out[frame + i] = u;
                    out[frame + frame / 4 + i] = v;
                } else {
                    out[frame + 2 * i] = format == CodecCapabilities.COLOR_FormatYUV420SemiPlanar ? u : v;
                    out[frame + 2 * i + 1] = format == CodecCapabilities.COLOR_FormatYUV420SemiPlanar ? v : u;
                }
            }
        }
    }

    /**
     * Recolours the iris of radius r around (cx, cy), fading out over its outer quarter. The HSV
     * colour keeps the frame's shading; a pattern texture takes it too, an eye texture is laid on as
     * it is.
     */
    static void recolor(int[] px, int w, int h, float cx, float cy, float r, float blend) {
        float[] c = new float[3];
        for (int y = Math.max(0, (int) (cy - r)); y < Math.min(h, (int) (cy + r) + 1); y++) {
            for (int x = Math.max(0, (int) (cx - r)); x < Math.min(w, (int) (cx + r) + 1); x++) {
                float dx = x - cx, dy = y - cy, d = (float) Math.sqrt(dx * dx + dy * dy);
                if (d >= r) continue;
                float a = blend * Math.min(1f, (r - d) / (0.25f * r));
                int p = px[y * w + x], q;
                if (colorMode == HSV) {
                    Color.colorToHSV(p, c);
                    q = Color.HSVToColor(new float[] { hsv[0], hsv[1], Math.min(1f, 2f * hsv[2] * c[2]) });
                } else {
                    int tx = (int) ((dx / r + 1f) * 0.5f * (textureSize - 1)), ty = (int) ((dy / r + 1f) * 0.5f * (textureSize - 1));
                    q = texture[ty * textureSize + tx];
                    if (!eyeTexture) {
                        int l = (((p >> 16) & 0xff) * 2 + ((p >> 8) & 0xff) * 5 + (p & 0xff)) / 4;
                        q = Color.rgb(clamp(((q >> 16) & 0xff) * l >> 8), clamp(((q >> 8) & 0xff) * l >> 8), clamp((q & 0xff) * l >> 8));
                    }
                }
                px[y * w + x] = 0xff000000
                        | mix((p >> 16) & 0xff, (q >> 16) & 0xff, a) << 16 | mix((p >> 8) & 0xff, (q >> 8) & 0xff, a) << 8 | mix(p & 0xff, q & 0xff, a);
            }
        }
    }

    private static int mix(int from, int to, float a) {
        return (int) (from + (to - from) * a);
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(255, v);
    }
}

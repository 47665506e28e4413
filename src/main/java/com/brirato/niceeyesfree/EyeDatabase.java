package com.brirato.niceeyesfree;

import android.graphics.Bitmap;

/**
 * The eye-texture work of the niceeyes library, in Java: tohsv turns a base iris texture into HSV
 * in place, geneye recolours that HSV texture by the option's tints into an eye texture.
 * Both return 0 on success.
 */
public class EyeDatabase
{
    /**
     * Each pixel becomes (alpha, hue 0..255 for 0..360 degrees, saturation 0..255, value 0..255).
     */
    public static int tohsv(Bitmap image)
    {
        if (image == null || !image.isMutable()) return 1;
        int w = image.getWidth(), h = image.getHeight();
        int[] px = new int[w * h];
        image.getPixels(px, 0, w, 0, 0, w, h);
        float[] hsv = new float[3];
        for (int i = 0; i < px.length; ++i) {
            rgbToHsv(px[i], hsv);
            px[i] = (px[i] & 0xff000000) | (Math.round(hsv[0] / 360f * 255f) << 16)
                    | (Math.round(hsv[1] * 255f) << 8) | Math.round(hsv[2] * 255f);
        }
        image.setPixels(px, 0, w, 0, 0, w, h);
        return 0;
    }

    /**
     * Level 0 applies one tint (hue turned by degrees, saturation times scaleX, value times scaleY),
     * levels 1..3 the tint in a paler, plain or stronger variant, level 4 the first tint inside and
     * the second outside half the radius. A lightness above 0 brightens the texture.
     */
    public static int geneye(Bitmap base, Bitmap out, int level, float[] tints, int lightness)
    {
        return generate(base, out, level, tints, false, lightness);
    }

    public static int generate(Bitmap base, Bitmap out, int level, float[] tints, boolean keepAlpha, int lightness)
    {
        if (base == null || out == null || tints == null || tints.length < (level == 4 ? 6 : 3)) return 1;
        int bw = base.getWidth(), bh = base.getHeight(), w = out.getWidth(), h = out.getHeight();
        int[] src = new int[bw * bh];
        base.getPixels(src, 0, bw, 0, 0, bw, bh);
        int[] dst = new int[w * h];
        float variant = (level >= 1 && level <= 3) ? 0.5f + 0.25f * level : 1f;
        float light = 1f + 0.25f * lightness;
        for (int y = 0; y < h; ++y) {
            for (int x = 0; x < w; ++x) {
                int p = src[(y * bh / h) * bw + x * bw / w];
                float hue = ((p >> 16) & 0xff) / 255f * 360f;
                float sat = ((p >> 8) & 0xff) / 255f;
                float val = (p & 0xff) / 255f;
                int t = 0;
                float mix = 0f;
                if (level == 4) {
                    float dx = (x + 0.5f) / w - 0.5f, dy = (y + 0.5f) / h - 0.5f;
                    float r = (float) Math.sqrt(dx * dx + dy * dy) * 2f;
                    mix = Math.max(0f, Math.min(1f, (r - 0.4f) / 0.2f));
                }
                int c = tinted(hue, sat, val, tints, t, variant, light);
                if (mix > 0f) c = mixColor(c, tinted(hue, sat, val, tints, 3, variant, light), mix);
                dst[y * w + x] = (keepAlpha ? (p & 0xff000000) : 0xff000000) | (c & 0xffffff);
            }
        }
        out.setPixels(dst, 0, w, 0, 0, w, h);
        return 0;
    }

    private static int tinted(float hue, float sat, float val, float[] tints, int t, float variant, float light)
    {
        float hh = ((hue + tints[t]) % 360f + 360f) % 360f;
        return hsvToRgb(hh, clamp(sat * tints[t + 1] * variant), clamp(val * tints[t + 2] * variant * light));
    }

    static float clamp(float v)
    {
        return v < 0f ? 0f : (v > 1f ? 1f : v);
    }

    /** Mixes two RGB colours: a where f is 0, b where f is 1. */
    static int mixColor(int a, int b, float f)
    {
        int r = Math.round(((a >> 16) & 0xff) * (1 - f) + ((b >> 16) & 0xff) * f);
        int g = Math.round(((a >> 8) & 0xff) * (1 - f) + ((b >> 8) & 0xff) * f);
        int bl = Math.round((a & 0xff) * (1 - f) + (b & 0xff) * f);
        return 0xff000000 | (r << 16) | (g << 8) | bl;
    }

    /** hsv[0] hue 0..360, hsv[1] saturation 0..1, hsv[2] value 0..1. */
    static void rgbToHsv(int c, float[] hsv)
    {
        float r = ((c >> 16) & 0xff) / 255f, g = ((c >> 8) & 0xff) / 255f, b = (c & 0xff) / 255f;
        float max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b)), d = max - min;
        float hue = 0f;
        if (d > 0f) {
            if (max == r) hue = 60f * (((g - b) / d) % 6f);
            else if (max == g) hue = 60f * ((b - r) / d + 2f);
            else hue = 60f * ((r - g) / d + 4f);
        }
        hsv[0] = hue < 0f ? hue + 360f : hue;
        hsv[1] = max == 0f ? 0f : d / max;
        hsv[2] = max;
    }

    static int hsvToRgb(float hue, float sat, float val)
    {
        float c = val * sat, hp = (hue % 360f) / 60f, x = c * (1 - Math.abs(hp % 2f - 1)), m = val - c;
        float r = 0, g = 0, b = 0;
        if (hp < 1) { r = c; g = x; } else if (hp < 2) { r = x; g = c; } else if (hp < 3) { g = c; b = x; }
        else if (hp < 4) { g = x; b = c; } else if (hp < 5) { r = x; b = c; } else { r = c; b = x; }
        return 0xff000000 | (Math.round((r + m) * 255f) << 16) | (Math.round((g + m) * 255f) << 8) | Math.round((b + m) * 255f);
    }
}

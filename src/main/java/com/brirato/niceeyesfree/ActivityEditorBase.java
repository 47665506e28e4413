package com.brirato.niceeyesfree;

import android.graphics.Bitmap;

/**
 * The photo compositor of the niceeyes library, in Java. nproc draws the photo into the output,
 * recolours each iris (a circle through the centre and edge points, sized by the warp and clipped
 * by the lids through the corners, top and bottom points), changes the background outside the
 * irises and lays the cheek images under the eyes. nblur softens a cheek image. 0 means success.
 */
public class ActivityEditorBase
{
    /**
     * pts: per eye (left, then right) six x,y pixel points: iris centre, iris edge, left corner,
     * right corner, top of the upper lid, bottom of the lower lid. params: [0,1] ChangeMode ids,
     * [2] warp, [3] blend, [4,5] levels, [6..14] left tint, [15..23] right tint, [24] background
     * effect (0 none, 1 grey, -2 blur), [25] brightness, [26] contrast, [27] cheeks on,
     * [28] cheek blend mode (0 overlay, 1 merge), [29] cheek blend, [30] cheek size.
     * firstLoad marks the run that loaded the photo; the photo arrives upright, so it changes nothing.
     */
    public static int nproc(Bitmap human, Bitmap out, Bitmap lEye, Bitmap rEye, Bitmap lCheek, Bitmap rCheek, float[] pts, float[] params, int firstLoad)
    {
        if (human == null || out == null || pts == null || params == null || pts.length < 24 || params.length < 31) return 1;
        int w = human.getWidth(), h = human.getHeight();
        if (out.getWidth() != w || out.getHeight() != h) return 2;
        int[] px = new int[w * h];
        human.getPixels(px, 0, w, 0, 0, w, h);
        float[] cover = new float[w * h];
        float[] keep = new float[w * h];
        for (int e = 0; e < 2; ++e) irisCover(pts, e * 12, params[2], w, h, cover, keep);

        int fx = Math.round(params[24]);
        float bright = params[25], contrast = params[26];
        if (fx != 0 || bright != 0f || contrast != 1f) {
            int[] fxpx = fx == -2 ? boxBlur(px, w, h, Math.max(2, Math.min(w, h) / 60)) : px;
            for (int i = 0; i < px.length; ++i) {
                if (cover[i] >= 1f) continue;
                int c = background(fxpx[i], fx, bright, contrast);
                px[i] = EyeDatabase.mixColor(c, px[i], cover[i]);
            }
        }
        if (params[27] != 0f) {
            float dx = pts[12] - pts[0], dy = pts[13] - pts[1];
            float dist = (float) Math.sqrt(dx * dx + dy * dy);
            int size = Math.round(dist * 0.45f * params[30]);
            cheek(px, w, h, lCheek, pts[0], pts[1] + dist * 0.75f, size, (int) params[28], params[29]);
            cheek(px, w, h, rCheek, pts[12], pts[13] + dist * 0.75f, size, (int) params[28], params[29]);
        }
        float blend = params[3];
        for (int e = 0; e < 2; ++e) {
            int mode = Math.round(params[e]);
            Bitmap tex = e == 0 ? lEye : rEye;
            if (mode < 0 || (mode == 1 && tex == null) || blend <= 0f) continue;
            recolour(px, w, h, cover, keep, pts, e * 12, params[2], mode, tex, params, 6 + 9 * e, blend);
        }
        out.setPixels(px, 0, w, 0, 0, w, h);
        return 0;
    }

    /** Fades the edges of the image to transparent and softens it; the bitmap must be mutable ARGB_8888. */
    public static int nblur(Bitmap image)
    {
        if (image == null || !image.isMutable()) return 1;
        int w = image.getWidth(), h = image.getHeight();
        int[] px = new int[w * h];
        image.getPixels(px, 0, w, 0, 0, w, h);
        int[] soft = boxBlur(px, w, h, 1);
        for (int y = 0; y < h; ++y) {
            for (int x = 0; x < w; ++x) {
                float dx = (x + 0.5f) / w * 2f - 1f, dy = (y + 0.5f) / h * 2f - 1f;
                float fade = EyeDatabase.clamp((1f - (float) Math.sqrt(dx * dx + dy * dy)) / 0.3f);
                int i = y * w + x;
                int a = Math.round((soft[i] >>> 24) * fade);
                soft[i] = (a << 24) | (soft[i] & 0xffffff);
            }
        }
        image.setPixels(soft, 0, w, 0, 0, w, h);
        return 0;
    }

    /** Writes how much each pixel lies in the iris (cover) and how much it is pupil (keep). */
    private static void irisCover(float[] pts, int b, float warp, int w, int h, float[] cover, float[] keep)
    {
        float cx = pts[b], cy = pts[b + 1];
        float r0 = (float) Math.hypot(pts[b + 2] - cx, pts[b + 3] - cy);
        float r = r0 * warp, feather = Math.max(1f, r * 0.08f), pupil = r0 * 0.3f;
        if (r < 1f) return;
        int x0 = Math.max(0, (int) (cx - r - 1)), x1 = Math.min(w - 1, (int) (cx + r + 1));
        int y0 = Math.max(0, (int) (cy - r - 1)), y1 = Math.min(h - 1, (int) (cy + r + 1));
        for (int y = y0; y <= y1; ++y) {
            for (int x = x0; x <= x1; ++x) {
                float d = (float) Math.hypot(x + 0.5f - cx, y + 0.5f - cy);
                float c = EyeDatabase.clamp((r - d) / feather) * lidClip(pts, b, x + 0.5f, y + 0.5f);
                int i = y * w + x;
                if (c > cover[i]) {
                    cover[i] = c;
                    keep[i] = 1f - EyeDatabase.clamp((d - pupil * 0.8f) / (pupil * 0.3f + 0.5f));
                }
            }
        }
    }

    /** 1 between the upper lid (corner, top, corner) and the lower lid (corner, bottom, corner), else 0. */
    static float lidClip(float[] pts, int b, float x, float y)
    {
        float lx = pts[b + 4], ly = pts[b + 5], rx = pts[b + 6], ry = pts[b + 7];
        if (lx > rx) { float t = lx; lx = rx; rx = t; t = ly; ly = ry; ry = t; }
        if (rx - lx < 1f) return 1f;
        if (x <= lx || x >= rx) return 0f;
        float upper = throughThree(lx, ly, pts[b + 8], pts[b + 9], rx, ry, x);
        float lower = throughThree(lx, ly, pts[b + 10], pts[b + 11], rx, ry, x);
        return EyeDatabase.clamp(y - upper + 0.5f) * EyeDatabase.clamp(lower - y + 0.5f);
    }

    /** The parabola through (ax,ay), (mx,my), (bx,by) at x; a middle point off the span is taken as its centre. */
    private static float throughThree(float ax, float ay, float mx, float my, float bx, float by, float x)
    {
        if (mx <= ax || mx >= bx) mx = (ax + bx) / 2f;
        return ay * (x - mx) * (x - bx) / ((ax - mx) * (ax - bx))
                + my * (x - ax) * (x - bx) / ((mx - ax) * (mx - bx))
                + by * (x - ax) * (x - mx) / ((bx - ax) * (bx - mx));
    }

    private static void recolour(int[] px, int w, int h, float[] cover, float[] keep, float[] pts, int b, float warp, int mode, Bitmap tex, float[] params, int t, float blend)
    {
        float cx = pts[b], cy = pts[b + 1];
        float r = (float) Math.hypot(pts[b + 2] - cx, pts[b + 3] - cy) * warp;
        if (r < 1f) return;
        int tw = 0, th = 0;
        int[] tpx = null;
        if (mode == 1) {
            tw = tex.getWidth();
            th = tex.getHeight();
            tpx = new int[tw * th];
            tex.getPixels(tpx, 0, tw, 0, 0, tw, th);
        }
        float[] hsv = new float[3];
        int x0 = Math.max(0, (int) (cx - r - 1)), x1 = Math.min(w - 1, (int) (cx + r + 1));
        int y0 = Math.max(0, (int) (cy - r - 1)), y1 = Math.min(h - 1, (int) (cy + r + 1));
        for (int y = y0; y <= y1; ++y) {
            for (int x = x0; x <= x1; ++x) {
                int i = y * w + x;
                float a = cover[i] * (1f - keep[i]) * blend;
                if (a <= 0f || Math.hypot(x + 0.5f - cx, y + 0.5f - cy) > r + 1f) continue;
                int c;
                if (mode == 1) {
                    int tx = (int) ((x + 0.5f - cx) / r * 0.5f * tw + tw / 2f);
                    int ty = (int) ((y + 0.5f - cy) / r * 0.5f * th + th / 2f);
                    c = tpx[Math.min(th - 1, Math.max(0, ty)) * tw + Math.min(tw - 1, Math.max(0, tx))];
                } else {
                    EyeDatabase.rgbToHsv(px[i], hsv);
                    c = EyeDatabase.hsvToRgb(params[t], EyeDatabase.clamp(params[t + 1]), EyeDatabase.clamp((0.35f + 0.65f * hsv[2]) * params[t + 2]));
                }
                px[i] = EyeDatabase.mixColor(px[i], c, a);
            }
        }
    }

    private static int background(int c, int fx, float bright, float contrast)
    {
        float r = ((c >> 16) & 0xff) / 255f, g = ((c >> 8) & 0xff) / 255f, b = (c & 0xff) / 255f;
        if (fx == 1) r = g = b = 0.299f * r + 0.587f * g + 0.114f * b;
        r = EyeDatabase.clamp((r - 0.5f) * contrast + 0.5f + bright);
        g = EyeDatabase.clamp((g - 0.5f) * contrast + 0.5f + bright);
        b = EyeDatabase.clamp((b - 0.5f) * contrast + 0.5f + bright);
        return 0xff000000 | (Math.round(r * 255f) << 16) | (Math.round(g * 255f) << 8) | Math.round(b * 255f);
    }

    /** Lays the image, centred on (cx, cy), size pixels square: merge mixes it in, overlay lightens and darkens by it. */
    private static void cheek(int[] px, int w, int h, Bitmap img, float cx, float cy, int size, int blendMode, float blend)
    {
        if (img == null || size < 2) return;
        int iw = img.getWidth(), ih = img.getHeight();
        int[] ipx = new int[iw * ih];
        img.getPixels(ipx, 0, iw, 0, 0, iw, ih);
        int left = Math.round(cx - size / 2f), top = Math.round(cy - size / 2f);
        for (int y = Math.max(0, top); y < Math.min(h, top + size); ++y) {
            for (int x = Math.max(0, left); x < Math.min(w, left + size); ++x) {
                int s = ipx[((y - top) * ih / size) * iw + (x - left) * iw / size];
                float a = (s >>> 24) / 255f * blend;
                if (a <= 0f) continue;
                int i = y * w + x;
                int c = s;
                if (blendMode == 0) {
                    int d = px[i], o = 0xff000000;
                    for (int sh = 16; sh >= 0; sh -= 8) {
                        float u = ((d >> sh) & 0xff) / 255f, v = ((s >> sh) & 0xff) / 255f;
                        float m = u < 0.5f ? 2f * u * v : 1f - 2f * (1f - u) * (1f - v);
                        o |= Math.round(m * 255f) << sh;
                    }
                    c = o;
                }
                px[i] = EyeDatabase.mixColor(px[i], c, a);
            }
        }
    }

    /** A box blur of the given radius, rows then columns; alpha is blurred too. */
    private static int[] boxBlur(int[] src, int w, int h, int rad)
    {
        int[] tmp = new int[src.length], dst = new int[src.length];
        pass(src, tmp, w, h, 1, w, rad);
        pass(tmp, dst, h, w, w, 1, rad);
        return dst;
    }

    private static void pass(int[] in, int[] out, int len, int lines, int step, int lineStep, int rad)
    {
        for (int l = 0; l < lines; ++l) {
            int base = l * lineStep;
            for (int k = 0; k < len; ++k) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int j = Math.max(0, k - rad); j <= Math.min(len - 1, k + rad); ++j) {
                    int c = in[base + j * step];
                    a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; ++n;
                }
                out[base + k * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}

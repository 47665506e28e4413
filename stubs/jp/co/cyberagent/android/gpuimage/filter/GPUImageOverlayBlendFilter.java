// Stand-in for GPUImage's overlay blend (no GPU in the host): the overlay formula per pixel and channel on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class GPUImageOverlayBlendFilter extends GPUImageTwoInputFilter {
    @Override
    public Bitmap apply(Bitmap image) {
        int w = image.getWidth(), h = image.getHeight();
        int[] base = new int[w * h], blend = new int[w * h];
        image.getPixels(base, 0, w, 0, 0, w, h);
        Bitmap.createScaledBitmap(secondImage, w, h, true).getPixels(blend, 0, w, 0, 0, w, h);
        for (int i = 0; i < base.length; i++) {
            // Keeps base alpha, ignoring the second image's, unlike GPUImage's shader, which
            // weighs both alphas and outputs opaque pixels.
            base[i] = Color.argb(Color.alpha(base[i]), overlay(Color.red(base[i]), Color.red(blend[i])),
                    overlay(Color.green(base[i]), Color.green(blend[i])), overlay(Color.blue(base[i]), Color.blue(blend[i])));
        }
        return Bitmap.createBitmap(base, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int overlay(int b, int s) {
        return b < 128 ? 2 * b * s / 255 : 255 - 2 * (255 - b) * (255 - s) / 255;
    }
}

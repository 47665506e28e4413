// Stand-in for GPUImage's Gaussian blur (no GPU in the host): blurs on the CPU by halving the image three times (each step averages 2x2 pixels) and scaling it back with filtering.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageGaussianBlurFilter extends GPUImageFilter {
    @Override
    public Bitmap apply(Bitmap image) {
        Bitmap small = image;
        for (int i = 0; i < 3; i++) {
            small = Bitmap.createScaledBitmap(small, Math.max(1, small.getWidth() / 2), Math.max(1, small.getHeight() / 2), true);
        }
        return Bitmap.createScaledBitmap(small, image.getWidth(), image.getHeight(), true);
    }
}

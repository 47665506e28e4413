// Stand-in for GPUImage's two-input filter (no GPU in the host): holds the second image that subclasses blend in.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    protected Bitmap secondImage;

    public void setBitmap(Bitmap bitmap) {
        secondImage = bitmap;
    }
}

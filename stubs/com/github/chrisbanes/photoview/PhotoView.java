// Stand-in for chrisbanes PhotoView (JitPack only, not served): a zoomable ImageView, handing on to the served imagezoom ImageViewTouch.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class PhotoView extends ImageViewTouch {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the Google Mobile Ads SDK (not served here): no network, no real ads.
// A blank native ad: empty headline, no body, call to action, icon or video.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public String getHeadline() { return ""; }

    public String getBody() { return null; }

    public String getCallToAction() { return null; }

    public Image getIcon() { return null; }

    public MediaContent getMediaContent() { return new MediaContent(); }

    public VideoController getVideoController() { return new VideoController(); }

    public void destroy() {}
}

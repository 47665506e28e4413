// Stand-in for the Google Mobile Ads SDK (not served here): no network, no real ads.
// A blank ad has no video.
package com.google.android.gms.ads;

public final class VideoController {
    public abstract static class VideoLifecycleCallbacks {}

    public boolean hasVideoContent() { return false; }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {}
}

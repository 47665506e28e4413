// Stand-in for the Google Mobile Ads SDK (not served here): no network, no real ads.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;
    public static final int ADCHOICES_TOP_RIGHT = 1;

    public static final class Builder {
        public Builder setVideoOptions(VideoOptions options) { return this; }

        public Builder setAdChoicesPlacement(int placement) { return this; }

        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}

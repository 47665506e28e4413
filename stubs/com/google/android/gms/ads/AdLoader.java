// Stand-in for the Google Mobile Ads SDK (not served here): no network, no real ads.
// Native ad loader, old (UnifiedNativeAd) and new (nativead.NativeAd) API: each load delivers a blank
// ad to the registered listener and then calls onAdLoaded.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    /**
     * Each call succeeds a moment later with count blank ads and never calls onAdFailedToLoad,
     * unlike the SDK, which fetches over the network and can fail.
     */
    public void loadAds(AdRequest request, int count) {
        StubAds.later(() -> {
            for (int i = 0; i < count; i++) {
                if (builder.unifiedListener != null) builder.unifiedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
                if (builder.nativeListener != null) builder.nativeListener.onNativeAdLoaded(new NativeAd());
            }
            if (builder.adListener != null) builder.adListener.onAdLoaded();
        });
    }

    public static final class Builder {
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener;
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {}

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            unifiedListener = listener;
            return this;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(com.google.android.gms.ads.formats.NativeAdOptions options) { return this; }

        public Builder withNativeAdOptions(com.google.android.gms.ads.nativead.NativeAdOptions options) { return this; }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() { return new AdLoader(this); }
    }
}

// Stand-in for Facebook Audience Network (not served here): no network, no real ads.
// A blank native ad: loadAd(config) succeeds with the config's listener.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() { return placementId; }

    public final class LoadConfigBuilder {
        private NativeAdListener configListener;

        public LoadConfigBuilder withAdListener(NativeAdListener l) {
            configListener = l;
            return this;
        }

        public LoadConfig build() { return new LoadConfig(configListener); }
    }

    public static final class LoadConfig {
        final NativeAdListener listener;

        LoadConfig(NativeAdListener listener) { this.listener = listener; }
    }

    public LoadConfigBuilder buildLoadAdConfig() { return new LoadConfigBuilder(); }

    /**
     * Always reports onAdLoaded on the main thread and fetches nothing, whereas Audience Network
     * loads over the network and may call onError instead.
     */
    public void loadAd(LoadConfig config) {
        if (config != null) listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public String getAdvertiserName() { return ""; }

    public boolean hasCallToAction() { return false; }

    public String getAdCallToAction() { return null; }

    public void unregisterView() {}
}

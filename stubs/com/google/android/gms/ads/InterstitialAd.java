// Stand-in for the Google Mobile Ads SDK (not served here): no network, no real ads.
// Old-API interstitial: loadAd succeeds (onAdLoaded); show calls onAdOpened then onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public boolean isLoading() { return loading; }

    public boolean isLoaded() { return loaded; }

    public void loadAd(AdRequest request) {
        loading = true;
        StubAds.later(() -> {
            loading = false;
            loaded = true;
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        StubAds.later(() -> {
            if (adListener != null) {
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        });
    }
}

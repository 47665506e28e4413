// Stand-in for the Google Mobile Ads SDK (not served here): no network, no real ads.
// Old (int error) and new (LoadAdError) failure callbacks, as the app overrides both.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdFailedToLoad(LoadAdError adError) {}
    public void onAdLeftApplication() {}
    public void onAdOpened() {}
    public void onAdLoaded() {}
    public void onAdClicked() {}
    public void onAdImpression() {}
}

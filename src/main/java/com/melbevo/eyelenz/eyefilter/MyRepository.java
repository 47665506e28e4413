/*
 * Holds shared mutable state as plain fields, each read and written only through its getter and
 * setter. The fields are native ad objects with their loading flags and LiveData load signals, an
 * interstitial object, a result bitmap, a one-time price string and several boolean switches. No
 * method does more than read or assign its field, and there is no synchronization. The only checks
 * are the Kotlin null checks in setPriceStringOneTime and setShouldRemoveAds.
 */
package com.melbevo.eyelenz.eyefilter;

import android.graphics.Bitmap;

import androidx.annotation.Keep;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.internal.Intrinsics;

/**
 * The androidx Keep annotation tells the code shrinker not to remove or rename this class.
 */
@Keep
public final class MyRepository {
    /**
     * Null until setExistNativeAd is called, so the getter returns null before then.
     */
    private NativeAd existNativeAd;
    /**
     * Created with no value, so observers see nothing until something sets one.
     */
    private MutableLiveData<Boolean> exitNativeAdLoadedCallback = new MutableLiveData<>();
    /**
     * A plain flag with no link to the LiveData fields; nothing in this class sets or clears it on
     * its own.
     */
    private boolean exitNativeAdLoading;
    private NativeAd languagesNativeAd;
    /**
     * Starts with no value, like exitNativeAdLoadedCallback.
     */
    private MutableLiveData<Boolean> languagesNativeAdLoaded = new MutableLiveData<>();
    private boolean languagesNativeAdLoading;
    /**
     * Typed as Object, so readers must cast it to whatever ad type they expect.
     */
    private Object mInterstitialSplash;
    private boolean mInterstitialSplashLoading;
    /**
     * Holds a reference to a Bitmap; nothing here copies or recycles it, so it stays in memory
     * until replaced or set to null.
     */
    private Bitmap resultedBitmap;
    private boolean showRatingDialogOnForce;
    private boolean splashAdsIntAlready;
    /**
     * Starts as an empty string, not null. Its setter null-checks the value before storing it.
     */
    private String priceStringOneTime = "";
    /**
     * Created eagerly, like the other MutableLiveData<Boolean> fields. Its setter also null-checks
     * the value.
     */
    private MutableLiveData<Boolean> shouldRemoveAds = new MutableLiveData<>();

    public final NativeAd getExistNativeAd() {
        return this.existNativeAd;
    }

    public final MutableLiveData<Boolean> getExitNativeAdLoadedCallback() {
        return this.exitNativeAdLoadedCallback;
    }

    public final boolean getExitNativeAdLoading() {
        return this.exitNativeAdLoading;
    }

    public final NativeAd getLanguagesNativeAd() {
        return this.languagesNativeAd;
    }

    public final MutableLiveData<Boolean> getLanguagesNativeAdLoaded() {
        return this.languagesNativeAdLoaded;
    }

    public final boolean getLanguagesNativeAdLoading() {
        return this.languagesNativeAdLoading;
    }

    public final Object getMInterstitialSplash() {
        return this.mInterstitialSplash;
    }

    public final boolean getMInterstitialSplashLoading() {
        return this.mInterstitialSplashLoading;
    }

    public final String getPriceStringOneTime() {
        return this.priceStringOneTime;
    }

    public final Bitmap getResultedBitmap() {
        return this.resultedBitmap;
    }

    public final MutableLiveData<Boolean> getShouldRemoveAds() {
        return this.shouldRemoveAds;
    }

    public final boolean getShowRatingDialogOnForce() {
        return this.showRatingDialogOnForce;
    }

    public final boolean getSplashAdsIntAlready() {
        return this.splashAdsIntAlready;
    }

    public final void setExistNativeAd(NativeAd existNativeAd) {
        this.existNativeAd = existNativeAd;
    }

    /**
     * Replaces the LiveData object itself, and null is accepted. Observers attached to the
     * previous instance stay on that old object and miss values set on the new one.
     */
    public final void setExitNativeAdLoadedCallback(MutableLiveData<Boolean> exitNativeAdLoadedCallback) {
        this.exitNativeAdLoadedCallback = exitNativeAdLoadedCallback;
    }

    public final void setExitNativeAdLoading(boolean exitNativeAdLoading) {
        this.exitNativeAdLoading = exitNativeAdLoading;
    }

    public final void setLanguagesNativeAd(NativeAd languagesNativeAd) {
        this.languagesNativeAd = languagesNativeAd;
    }

    /**
     * Same replacement behavior as setExitNativeAdLoadedCallback: observers of the old instance
     * are not moved, and null is accepted.
     */
    public final void setLanguagesNativeAdLoaded(MutableLiveData<Boolean> languagesNativeAdLoaded) {
        this.languagesNativeAdLoaded = languagesNativeAdLoaded;
    }

    public final void setLanguagesNativeAdLoading(boolean languagesNativeAdLoading) {
        this.languagesNativeAdLoading = languagesNativeAdLoading;
    }

    public final void setMInterstitialSplash(Object mInterstitialSplash) {
        this.mInterstitialSplash = mInterstitialSplash;
    }

    public final void setMInterstitialSplashLoading(boolean mInterstitialSplashLoading) {
        this.mInterstitialSplashLoading = mInterstitialSplashLoading;
    }

    public final void setPriceStringOneTime(String priceStringOneTime) {
        Intrinsics.checkNotNullParameter(priceStringOneTime, "<set-?>");
        this.priceStringOneTime = priceStringOneTime;
    }

    public final void setResultedBitmap(Bitmap resultedBitmap) {
        this.resultedBitmap = resultedBitmap;
    }

    /**
     * Swapping the LiveData object does not move observers, so anything observing the previous
     * instance stops receiving updates made on the new one.
     */
    public final void setShouldRemoveAds(MutableLiveData<Boolean> shouldRemoveAds) {
        Intrinsics.checkNotNullParameter(shouldRemoveAds, "<set-?>");
        this.shouldRemoveAds = shouldRemoveAds;
    }

    public final void setShowRatingDialogOnForce(boolean showRatingDialogOnForce) {
        this.showRatingDialogOnForce = showRatingDialogOnForce;
    }

    public final void setSplashAdsIntAlready(boolean splashAdsIntAlready) {
        this.splashAdsIntAlready = splashAdsIntAlready;
    }
}

/*
 * Robolectric tests of the ads manager obtained through getInstance, hosted by a plain Activity,
 * with the main looper run after each request so that callbacks arrive. One test loads an
 * interstitial, shows it and checks the close report, then checks what show answers for an ad that
 * never loaded. The other fills a native frame, then marks the app purchased and expects later
 * native and interstitial requests to produce nothing.
 */
package com.melbevo.eyelenz.eyefilter.kotlinUtils

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.core.AppDialogs
import com.nextgen.eye.color.changer.lense.photoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyAdsManagerTest {
    /**
     * A bare Activity is enough as host; each test instance builds its own.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val ads = MyAdsManager.getInstance()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun interstitialLoadsThenItsCallerHearsTheClose() {
        var loaded: Any? = null
        // The callback is called both for the load and on close; only the call that is not a close
        // records the ad.
        ads.loadInterstitialAd(activity, "unit", "fb", 2) { ad, _, isClose -> if (!isClose) loaded = ad }
        idle()
        assertNotNull(loaded)
        var shown: Boolean? = null
        assertTrue(ads.showInterstitialAd(activity, loaded) { shown = it })
        idle()
        assertEquals(true, shown)
        // An ad that never loaded still answers a caller that waits on the callback.
        var missing: Boolean? = null
        // With no ad, show returns false and, because the third argument is true, still calls the
        // callback with false.
        assertFalse(ads.showInterstitialAd(activity, null, true) { missing = it })
        assertEquals(false, missing)
    }

    @Test
    fun nativeAdFillsTheFrameUnlessThePurchaseRemovedAds() {
        val frame = FrameLayout(activity)
        var reported: Boolean? = null
        ads.showNativeAd(activity, "unit", "fb", frame, R.layout.admob_native_layout, R.layout.facebook_native_layout, false, 0) { _, shown -> reported = shown }
        idle()
        assertEquals(true, reported)
        assertNotNull(frame.findViewById(R.id.ad_headline))

        // The purchase is set after the first native request, so that request still fills its
        // frame.
        AppDialogs.setPurchased(activity, true)
        val paidFrame = FrameLayout(activity)
        var interstitial: Any? = null
        ads.showNativeAd(activity, "unit", "fb", paidFrame, R.layout.admob_native_layout, R.layout.facebook_native_layout, false, 0) { _, _ -> }
        ads.loadInterstitialAd(activity, "unit", "fb", 0) { ad, _, _ -> interstitial = ad }
        idle()
        assertEquals(View.GONE, paidFrame.visibility)
        assertEquals(0, paidFrame.childCount)
        // Both requests were made after the purchase and both are expected to come back empty.
        assertNull(interstitial)
    }
}

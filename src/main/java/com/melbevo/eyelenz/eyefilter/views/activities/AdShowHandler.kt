/*
 * Starts the loader animation, hides the skip text and shows the stored interstitial ad. When the
 * ad manager's callback runs, the activity drops its ad reference, opens the share screen and
 * closes the editor.
 */
package com.melbevo.eyelenz.eyefilter.views.activities

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.view.View
import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager

internal class AdShowHandler(private val activity: EyeBrowEditorActivity) : Function1<Activity, Unit> {
    override fun invoke(it: Activity) { showInterstitialThenProceed(it) }
    internal fun showInterstitialThenProceed(it: Activity) {
        val binding = activity.binding
        val drawable = binding?.loaderBitmap?.drawable!!
        if (drawable is AnimatedVectorDrawable) drawable.start()
        binding?.loaderBitmap?.visibility = View.VISIBLE
        binding?.skipText?.visibility = View.GONE
        // The loader stays visible until the callback runs, and finish() keeps Back from returning
        // to the editor.
        MyAdsManager.getInstance().showInterstitialAd(
            activity,
            activity.interstitialAd
        ) {
            activity.interstitialAd = null
            activity.startActivity(Intent(activity, ShareActivity_New::class.java))
            activity.finish()
        }
    }
}

/*
 * Hosts a ViewPager of WorkPagerAdapter pages linked to the mtb1 tab layout, together with a
 * native ad banner and a preloaded interstitial. onCreate loads the interstitial into
 * interstitialAd, shows the native ad and sets up the pager. The toolbar home item and the back
 * button both route to onBackPressed, which shows the interstitial and finishes only from its
 * callback. The companion lists are static, so they outlive any one instance.
 */
package com.melbevo.eyelenz.eyefilter.views.activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import adapter.WorkPagerAdapter
import app.ui.binding.ActivityWorkdoneBinding
import app.core.AppDialogs
import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager
import com.nextgen.eye.color.changer.lense.photoeditor.R

class WorkDoneActivity_New : AppCompatActivity() {
    var binding: ActivityWorkdoneBinding? = null
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is routed to onBackPressed, but the superclass result is still returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Null until the load callback stores the ad; it is reset to null before the activity
     * finishes.
     */
    var interstitialAd: Any? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        AppDialogs.applyAppLocale(this)
        binding = ActivityWorkdoneBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Load errors are swallowed, which leaves interstitialAd null.
        try {
            MyAdsManager.getInstance().loadInterstitialAd(
                this,
                getString(R.string.MyWorkInt),
                getString(R.string.Facebook_Interstitial_ID),
                2
            ) { ad, isAdMob, isFacebook ->
                interstitialAd = ad
            }
        } catch (e: java.lang.Exception) {
        }
        // Unlike the share screen, the banner is set to GONE when no ad loads, so it takes up no
        // space.
        MyAdsManager.getInstance().showNativeAd(
            this,
            getString(R.string.WorkDoneActivityNative),
            getString(R.string.Facebook_NativeBanner_ID),
            binding?.admobBannerView!!,
            R.layout.admob_native_banner,
            R.layout.facebook_native_layout,
            true,
            2
        ) { _, adLoaded ->
            if (adLoaded) {
                binding?.admobBannerView?.visibility = View.VISIBLE
            } else {
                binding?.admobBannerView?.visibility = View.GONE
            }
        }
        val pager = binding?.myworkContainer
        pager?.let {
            setupViewPager(it)
        }
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { view -> onBackClicked(view) }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun setupViewPager(viewPager: ViewPager) {
        try {
            val pagerAdapter = WorkPagerAdapter(supportFragmentManager)
            pagerAdapter.setActivity(this@WorkDoneActivity_New)
            viewPager.adapter = pagerAdapter
            // Keeps up to two pages on each side of the current one alive.
            viewPager.offscreenPageLimit = 2
            // Builds the tabs from the adapter's page titles.
            binding?.mtb1?.setupWithViewPager(binding?.myworkContainer)
            viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            })
        } catch (exception: java.lang.Exception) {
        }
    }

    companion object {
        var items: ArrayList<String>? = null

        @JvmField
        var savedItems: ArrayList<String>? = null
    }

    override fun onBackPressed() {
        // The activity closes only when the manager invokes this callback; the superclass back
        // handling is never called.
        MyAdsManager.getInstance().showInterstitialAd(this, interstitialAd, false) {

            interstitialAd = null
            finish()
            overridePendingTransition(R.anim.right_in, R.anim.right_out)
        }
    }
}

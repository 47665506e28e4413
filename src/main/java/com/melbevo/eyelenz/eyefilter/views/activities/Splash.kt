/*
 * Shows a splash screen while ads load, then reveals a go button that leads to HomeActivity.
 * onCreate applies the saved language before inflating the layout, starts interstitial and native
 * ad loads, and schedules showButtonRunnable on one shared Handler. The interstitial load
 * callback, when it fires while the activity is active, replaces any pending reveal with a 2 s
 * one. onPause cancels the pending reveal and the next onResume reposts it at 4 s. A click on the
 * button shows the loaded interstitial if there is one, then opens home and finishes.
 */
package com.melbevo.eyelenz.eyefilter.views.activities

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.nextgen.eye.color.changer.lense.photoeditor.R
import network.NetworkUtils
import timber.log.Timber
import vendor.animation.button.ButtonAnimator
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects

class Splash : AppCompatActivity() {

    /**
     * Holds whatever the ad manager passed back. It stays null until the load callback runs, and a
     * non-null value routes the button click through the interstitial.
     */
    private var interstitialAd: Any? = null
    /**
     * Every reveal is posted to this one Handler, so a single removeCallbacks call cancels any
     * pending reveal from any source.
     */
    private val handler = Handler()
    private var isPaused = false
    private var skipExtendedDelay = false // Extended delay condition

    // Runnable to show the button after a delay
    private val showButtonRunnable = Runnable {
        // The views are looked up each time the runnable runs. Running it more than once only sets
        // the same visibility again.
        findViewById<ProgressBar>(R.id.progressBar1).visibility = View.GONE
        findViewById<ImageView>(R.id.btn_go).visibility = View.VISIBLE
    }

    // Function to open the HomeActivity
    private fun openHomeActivity() {
        val pref = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE)
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // DAY_OF_WEEK runs from 1 to 7, so the -1 default for a missing key never equals it.
        val currentDay = calendar[Calendar.DAY_OF_WEEK]
        val savedDay = pref.getInt("current_date", -1)

        if (savedDay == currentDay) {
            startActivity(Intent(this@Splash, HomeActivity::class.java))
        } else {
            startActivity(Intent(this@Splash, HomeActivity::class.java))
        }
        // Finishing removes the splash from the back stack, so Back from home does not return
        // here.
        finish()
    }

    private fun setAppLocale(context: Context, language: String) {
        try {
            val resources: Resources = context.resources
            val dm: DisplayMetrics = resources.displayMetrics
            val conf = resources.configuration
            // The code lowercases the stored code, so "EN" becomes "en". Any exception is logged
            // and swallowed, which leaves the current locale in place.
            conf.setLocale(Locale(language.lowercase(Locale.getDefault())))
            resources.updateConfiguration(conf, dm)
            Timber.d("setAppLocale $language")
        } catch (e: Exception) {
            Timber.d("ExLanguageSet $e")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set the language preference
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        Timber.d("CurrentLanguage " + prefs.getString("selectedLanguage", "en"))
        // The "en" default covers a missing key.
        val selectedLanguage = prefs.getString("selectedLanguage", "en")!!
        setAppLocale(this, selectedLanguage)
        // The layout is inflated after setAppLocale so its strings resolve in the chosen locale.
        setContentView(R.layout.activity_splash)

        // Initialize Firebase Analytics and Crashlytics
        FirebaseAnalytics.getInstance(this)
        FirebaseCrashlytics.getInstance()

        // Hide the ActionBar
        Objects.requireNonNull(supportActionBar)?.hide()

        // Initialize the AdsManager
        val adsManager = MyAdsManager.getInstance()

        // Preload interstitial ad
        adsManager.loadInterstitialAd(
            this@Splash,
            getString(R.string.Admob_Interstitial_ID_1),
            getString(R.string.Facebook_Interstitial_ID),
            2
        ) { ad, successful, failed ->
            interstitialAd = ad

            // Show the button after 2 seconds delay regardless of ad load status
            if (!isFinishing && !isPausedState()) {
                // Clearing first keeps the earlier pending reveal from also firing.
                handler.removeCallbacks(showButtonRunnable) // Remove any pending callbacks
                handler.postDelayed(showButtonRunnable, 2000) // Button after 2 seconds delay
            }
        }

        // Initialize the native ad container
        val adContainer = findViewById<FrameLayout>(R.id.admobBanner)
        MyAdsManager.getInstance().showNativeAd(
            this@Splash,
            getString(R.string.Admob_Banner_ID),
            getString(R.string.Facebook_NativeBanner_ID),
            adContainer,
            R.layout.admob_native_layout,
            R.layout.native_banner_facebook_eye_color,
            true,
            2
        ) { _, loadSuccess ->
            // Handle ad loading result if needed
        }

        // Initialize UI elements
        val progressBar = findViewById<ProgressBar>(R.id.progressBar1)
        val btnGo = findViewById<ImageView>(R.id.btn_go)
        btnGo.setOnClickListener {
            // Show the interstitial ad when the button is clicked, if one was loaded
            if (interstitialAd != null) {
                // openHomeActivity is passed as the callback, so navigation waits for
                // showInterstitialAd to call it.
                MyAdsManager.getInstance().showInterstitialAd(this, interstitialAd) {
                    openHomeActivity()
                }
            } else {
                openHomeActivity()
            }
        }

        val txtPrivacyPolicy = findViewById<TextView>(R.id.textView3)
        txtPrivacyPolicy.setOnClickListener {
            startActivity(Intent(this, PrivacyPolicyActivity::class.java))
        }
        ButtonAnimator(txtPrivacyPolicy)
        ButtonAnimator(btnGo)

        // With a network connection the reveal is posted 10 s out, which the interstitial callback
        // may shorten to 2 s. Without one it is posted at 2 s.
        if (NetworkUtils.isNetworkAvailable(this) && !skipExtendedDelay) {
            handler.postDelayed(showButtonRunnable, 10000)
        } else {
            handler.postDelayed(showButtonRunnable, 2000)
        }
    }

    override fun onPause() {
        // The flag is set before cancelling. An ad callback that arrives while paused then sees
        // isPausedState() and posts nothing.
        isPaused = true
        handler.removeCallbacks(showButtonRunnable) // Remove pending callbacks when paused
        super.onPause()
    }

    override fun onResume() {
        // The first onResume after onCreate skips this block, because isPaused is still false, so
        // the onCreate schedule stands.
        if (isPaused) {
            isPaused = false
            handler.removeCallbacks(showButtonRunnable) // Prevent duplicate callbacks
            handler.postDelayed(showButtonRunnable, 4000)
        }
        super.onResume()
    }

    /**
     * Read by the interstitial load callback to decide whether to schedule the reveal.
     */
    fun isPausedState(): Boolean {
        return isPaused
    }
}

/*
 * Runs the splash screen: once the view exists it syncs the purchase state and then either runs
 * the consent check (when online) or shows the splash at once. The splash state then either shows
 * a first-run "get started" panel that waits for a tap, or schedules navigation straight away. Ad
 * loads set loading flags and store their results in the shared AdViewModel repository. Ad
 * callbacks, timers and onResume all lead into navigateNext, which proceeds only when the fragment
 * is not paused, the panel is hidden and the splash destination is still current. It then shows
 * the splash interstitial and opens the language or main screen.
 */
package com.melbevo.eyelenz.eyefilter.views.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager
import com.melbevo.eyelenz.eyefilter.views.activities.MainActivity
import com.nextgen.eye.color.changer.lense.photoeditor.R
import app.ui.styles.PreferenceStore
import viewmodel.AdViewModel
import app.core.AppDialogs
import app.billing.BillingViewModel
import app.ui.binding.ActivitySplashBinding
import network.NetworkUtils
import helpers.ActivityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.ConsentDebugSettings

class SplashFragment : Fragment() {

    /**
     * Set in onCreateView and null before that, so every method that reads it either null-checks
     * it or returns early.
     */
    var binding: ActivitySplashBinding? = null
        private set
    /**
     * Stays null until the first checkGdprConsent call. Once it is set, a later call on the same
     * instance takes the privacy-options branch instead.
     */
    private var consentInfo: ConsentInformation? = null
    /**
     * Set in onPause and cleared in onResume. While it is true, navigateNext does nothing, so
     * onResume has to replay the navigation.
     */
    private var isPaused = false
    /**
     * Set once loadInterstitialAd passes its guards and reset in onCreateView. While it is true,
     * showSplashScreen returns without doing anything, so repeated consent callbacks cannot apply
     * the splash state twice.
     */
    private var isInterstitialRequested=false
    /**
     * Holds the fallback timer that scheduleNavigation starts while ads are still loading.
     */
    private var countDownTimer: CountDownTimer? = null
    private var timeoutMillis: Long = 0L
    /**
     * Becomes true only when the fallback timer finishes. After that, onResume navigates at once
     * instead of waiting for ads.
     */
    private var readyToProceed = false
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single shared runnable lets onResume remove a pending post before posting again, so this
     * path keeps at most one delayed navigation.
     */
    private val navigateRunnable = Runnable { navigateNext() }

    private val billingViewModel: BillingViewModel by sharedViewModel()

    private val adViewModel: AdViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * True when neither ad is in flight. Both flags are also false when no load ever started, so
     * "ready" means nothing is pending, not that an ad exists. Example: interstitial finished but
     * native still loading gives false.
     */
    fun isAdsReady(): Boolean {
        val interstitialDone = !adViewModel.repository.mInterstitialSplashLoading
        val nativeDone = !adViewModel.repository.languagesNativeAdLoading
        return interstitialDone && nativeDone
    }

    fun setReadyToProceed(ready: Boolean) {
        readyToProceed = ready
    }
    /**
     * bCheckNativeAd and bCheckInterstitialAd describe what consent allows. If applySplashState
     * already started a load, the loadInterstitialAd call below returns at once because the
     * request flag is already set.
     */
    fun showSplashScreen(bCheckNativeAd: Boolean, bCheckInterstitialAd: Boolean) {
        ActivityHelper.withActivity(this) {
            if (this.isInterstitialRequested()) return@withActivity
            applySplashState(bCheckNativeAd, bCheckInterstitialAd)
            val b = binding
            if (b != null && bCheckInterstitialAd) {
                b.loadingProgress.visibility = View.GONE
                b.getStartedButton.text = getString(R.string.txt_get_started)
                loadInterstitialAd()
            }
        }
    }
    fun isInterstitialRequested(): Boolean = isInterstitialRequested

    /**
     * Installs the start button's handler and chooses between the first-run panel and the
     * returning-user path, using the "FirstTimeDisplayed" preference.
     */
    private fun applySplashState(bCheckNativeAd: Boolean, bCheckInterstitialAd: Boolean) {
        val b = binding ?: return

        b.getStartedButton.setOnClickListener {
            // The progress indicator stays visible until consent handling hides it, so taps before
            // then only show a toast.
            if (b.loadingProgress.visibility == View.VISIBLE) {
                Toast.makeText(context, getString(R.string.please_wait), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Recorded so that the next launch skips the panel and takes the returning-user
            // branch.
            PreferenceStore.getInstance(context).putBoolean("FirstTimeDisplayed", true)

            // Hiding the panel matters because navigateNext returns without action while
            // getStartedLayout is visible.
            b.getStartedLayout.visibility = View.INVISIBLE
            b.loadingAnimation.visibility = View.VISIBLE
            b.loadingAnimation.playAnimation()

            scheduleNavigation()
        }

        if (!PreferenceStore.getInstance(context).getBoolean("FirstTimeDisplayed")) {
            // Show get started
            b.getStartedLayout.visibility = View.VISIBLE
            b.loadingAnimation.visibility = View.INVISIBLE
            // On first run, ads are loaded here only when both flags are true, which happens after
            // the consent form allows ads. The panel then waits for the user's tap.
            if (bCheckNativeAd && bCheckInterstitialAd) {
                b.loadingProgress.visibility = View.GONE
                loadInterstitialAd()
            }
        } else {
            // Skip directly
            b.getStartedLayout.visibility = View.INVISIBLE
            // A returning user never sees the panel; the loading animation plays while navigation
            // is scheduled.
            b.loadingAnimation.visibility = View.VISIBLE
            b.loadingAnimation.playAnimation()

            scheduleNavigation()
        }
    }
    fun isLanguageDisplayed(): Boolean =
        PreferenceStore.getInstance(context).getBoolean("LanguageDisplayed")
    /**
     * Every ad callback, timer and resume path calls this, so its guards are what prevent early or
     * repeated navigation.
     */
    private fun navigateNext() {
        if (isPaused) return


        // The panel is visible until the user taps, so ad callbacks that arrive earlier must not
        // skip past it.
        if (binding?.getStartedLayout?.visibility == View.VISIBLE) {
            return
        }

        val activity = activity ?: return
        // The cast assumes the host activity is MainActivity.
        val navController = (activity as MainActivity).getNavController()
        // Only navigate while the splash destination is current
        if (navController?.currentDestination?.id != R.id.nav_splash) {
            return
        }

        Log.d(
            "TAG", "performTransactionCheck object is " + adViewModel.repository.mInterstitialSplash
        )
        // Navigation happens in the completion lambda, which clears the stored interstitial so it
        // cannot be shown a second time.
        MyAdsManager.getInstance().showInterstitialAd(
            activity,
            adViewModel.repository.mInterstitialSplash,
            true
        ) {
            adViewModel.repository.mInterstitialSplash = null


            // No screen is opened if the activity is already closing.
            if (activity.isFinishing) return@showInterstitialAd

            if (!isLanguageDisplayed()) {
                val navId: Int
                val nativeAd = adViewModel.repository.languagesNativeAd

                // The language screen is chosen only when a language native ad is held. Example:
                // native failed and interstitial shown, so the route goes to main.
                if (nativeAd != null) {
                    navId = R.id.action_splash_to_language_fragment
                } else {
                    navId = R.id.action_nav_splash_to_nav_main
                }

                // The activity is read again because the fragment may have detached while the ad
                // was on screen.
                val act = this@SplashFragment.activity ?: return@showInterstitialAd
                AppDialogs.openTab(act, navId)
            } else {
                // Language already displayed → go to main
                val act = this@SplashFragment.activity ?: return@showInterstitialAd
                AppDialogs.openTab(act, R.id.action_nav_splash_to_nav_main)
            }
        }
    }

    /**
     * Returns for purchased users or when a request was already made. Otherwise it also starts the
     * language native ad if that screen has not been shown yet.
     */
    fun loadInterstitialAd() {
        if (AppDialogs.isPurchased(activity) || this.isInterstitialRequested) {
            return
        }
        isInterstitialRequested = true
        val activity = activity ?: return

        if (!isLanguageDisplayed()) {
            loadLanguageNativeAd()
        }
        Log.d("TAG", "loadInterstitialAd: MyAdsManager")
        // The flag is set before the request so that isAdsReady reports false until the callback
        // below clears it.
        adViewModel.repository.mInterstitialSplashLoading = true
        MyAdsManager.getInstance().loadInterstitialAd(
            activity,
            getString(R.string.SplashInt),
            getString(R.string.Facebook_Interstitial_ID), 2
        ) { ad, _, _ ->
            adViewModel.repository.mInterstitialSplash = ad
            adViewModel.repository.mInterstitialSplashLoading = false

            Log.d(
                "MyAdsManager",
                "SplashInt: " + adViewModel.repository.mInterstitialSplash
            )

            // Navigates from here only if the native load has also finished. Otherwise the native
            // callback handles navigation.
            if (isAdsReady()) {
                navigateNext()
            }


        }
    }

    // Callback when native ad is loaded
    private fun onLanguageNativeAdLoaded(nativeAd: NativeAd) {
        // Stores the ad, clears its loading flag and signals the LiveData. The safe call makes
        // that last step a no-op after onRemoveAdsChanged has nulled it.
        Log.d("TAG", "loadBottomNativeAdLanguages: ")
        adViewModel.repository.languagesNativeAd = nativeAd
        adViewModel.repository.languagesNativeAdLoading = false
        adViewModel.repository.languagesNativeAdLoaded?.value=true

        // While the interstitial is still loading with no ad yet, its own callback will navigate,
        // so this one waits.
        if (adViewModel.repository.mInterstitialSplashLoading && adViewModel.repository.mInterstitialSplash == null) {
            return
        }
        navigateNext()
    }

    /**
     * When removal of ads is confirmed by a purchase, all splash ad state is cleared. Both loading
     * flags then read false, so isAdsReady is true, and navigateNext finds no interstitial to
     * show.
     */
    private fun onRemoveAdsChanged(shouldRemoveAds: Boolean?) {
        // Clear pending splash ads once ads are removed
        if (shouldRemoveAds == true) {
            ActivityHelper.withActivity(this) {
                if (AppDialogs.isPurchased(context)) {
                    adViewModel.repository.mInterstitialSplash = null
                    adViewModel.repository.mInterstitialSplashLoading = false
                    adViewModel.repository.languagesNativeAd = null
                    adViewModel.repository.languagesNativeAdLoading = false
                    adViewModel.repository.languagesNativeAdLoaded = null
                }
            }
        }
    }

    /**
     * On the first call it requests a consent update; on later calls it shows the privacy options
     * form. Either way, showSplashScreen is called with flags derived from canRequestAds.
     */
    private fun checkGdprConsent() {
        val activity = activity ?: return   // SAFE

        if (consentInfo == null) {
            val debugSettings = ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .build()

            val consentRequestParameters = ConsentRequestParameters.Builder()
                .setAdMobAppId("ca-app-pub-0000000000000000~0000000000")
                .setConsentDebugSettings(debugSettings)
                .setTagForUnderAgeOfConsent(false)
                .build()

            consentInfo = UserMessagingPlatform.getConsentInformation(activity)
            Log.e("abc", "abc-43 ${consentInfo?.consentStatus == ConsentInformation.ConsentStatus.REQUIRED}")

            consentInfo?.requestConsentInfoUpdate(
                activity,
                consentRequestParameters,
                {
                    Log.e("abc", "abc-4 ${consentInfo?.canRequestAds()} ${consentInfo?.consentStatus == ConsentInformation.ConsentStatus.REQUIRED}")
                    // When ads are already allowed, the splash shows with interstitial loading
                    // enabled.
                    if (consentInfo?.canRequestAds() == true) {
                        showSplashScreen(false, true)
                    } else {
                        // When ads cannot be requested, the consent form opens after 3000 ms; the
                        // splash then shows, loading ads only if consent allows them.
                        Handler(Looper.getMainLooper()).postDelayed({
                            Log.e("abc", "abc-5 ${consentInfo?.canRequestAds()}")
                            ActivityHelper.withActivity(this@SplashFragment) {
                                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                                    Log.e("TAG", "showGDPRScreen: ${formError?.message}")
                                    PreferenceStore.getInstance(context).putBoolean("ConcentDisplayed", true)
                                    if (consentInfo?.canRequestAds() == true) {
                                        showSplashScreen(true, true)
                                    } else {
                                        binding?.loadingProgress?.visibility = View.GONE
                                        showSplashScreen(false, false)
                                    }
                                }
                            }

                        }, 3000)
                    }
                },
                {
                    // Show splash anyway on error
                    showSplashScreen(false, true)

                }
            )

            // This checks the cached status right away, before the update returns. If this call
            // already requested the interstitial, the later callback's showSplashScreen returns at
            // once.
            if (consentInfo?.canRequestAds() == true) {
                showSplashScreen(false, true)
            }

        } else {
            Log.e("TAG", "showGDPRScreen: 43343343443  ")
            // Runs only when consentInfo was already set. The splash is shown directly when ads
            // are allowed, and again with native enabled if the form reports an error.
            ActivityHelper.withActivity(this) {
                UserMessagingPlatform.showPrivacyOptionsForm(activity) { formError ->
                    PreferenceStore.getInstance(context).putBoolean("ConcentDisplayed", true)
                    if (formError != null) {
                        showSplashScreen(true, consentInfo?.canRequestAds() == true)
                    }
                }
                if (consentInfo?.canRequestAds() == true) {
                    showSplashScreen(false, consentInfo?.canRequestAds() == true)
                }
            }
        }
    }


    /**
     * Purchased users or no network gives a 2000 ms delay and then navigation. Otherwise ads are
     * loaded and, if they are still pending, a 10000 ms timer is the fallback.
     */
    private fun scheduleNavigation() {

        if (AppDialogs.isPurchased(context)) {
            Handler(Looper.getMainLooper()).postDelayed({ navigateNext() }, 2000)
            return
        }

        timeoutMillis = 10000L
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Handler(Looper.getMainLooper()).postDelayed({ navigateNext() }, 2000)
            return
        }
        // Load ads only when network is available
        loadInterstitialAd()

        if (!isAdsReady()) {
            // The 500 ms ticks do nothing; only onFinish matters. Example: the ad arrives at 3 s
            // and its callback navigates; at 10 s onFinish calls navigateNext, which returns
            // because the destination has changed.
            countDownTimer = object : CountDownTimer(timeoutMillis, 500) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    setReadyToProceed(true)
                    navigateNext()
                }
            }.start()
        } else {
            // When nothing is pending, navigation still waits 2000 ms so the loading animation can
            // play.
            Handler(Looper.getMainLooper()).postDelayed({ navigateNext() }, 2000)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reset so that a recreated view can request the splash ads again.
        isInterstitialRequested=false
        binding = ActivitySplashBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        // Resets this repository flag when the fragment is destroyed.
        adViewModel.repository.splashAdsIntAlready = false
        super.onDestroy()
    }

    override fun onPause() {
        isPaused = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Replays navigation after a pause. Nothing happens while the panel shows. After the
        // fallback timer has finished, navigation is immediate; when ads are ready, it happens
        // after 1500 ms. Otherwise the ad callbacks or the timer navigate.
        if (isPaused) {
            isPaused = false
            // If Get Started screen is showing, don't auto-navigate
            if (binding?.getStartedLayout?.visibility == View.VISIBLE) return
            if (readyToProceed) {
                navigateNext()
            } else if (isAdsReady()) {
                mainHandler.removeCallbacks(navigateRunnable)
                mainHandler.postDelayed(navigateRunnable, 1500)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("TAG", "onViewCreated: MyAdsManager")

        binding?.secondaryText?.let { txt ->
            val url = resources.getString(R.string.agree_policy_link)
            // The policy string is rendered as HTML with clickable links. The mode flag exists
            // only from API 24, so older versions use the deprecated overload.
            val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(url, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(url)
            }

            txt.text = html
            txt.movementMethod = LinkMovementMethod.getInstance()
        }



        // Clears pending splash ad state when removal of ads is signalled.
        adViewModel.repository.shouldRemoveAds.observe(viewLifecycleOwner) { shouldRemoveAds -> onRemoveAdsChanged(shouldRemoveAds) }

        // Sync the purchase state whenever the purchases list changes. The billing answer may
        // arrive after this fragment has left, so the application context is used.
        val appContext = requireContext().applicationContext
        // Each non-null list sets purchased from whether it is non-empty. After
        // queryInAppPurchases answers, purchased is set again from the same list and pushed to
        // shouldRemoveAds on Main.
        lifecycleScope.launch(Dispatchers.Main) {
            billingViewModel.purchaseFlow.collect { list ->
                if (list != null) {
                    Log.d("TAG", "bindObserversCheckSize: first $list")
                    launch(Dispatchers.IO) {
                        AppDialogs.setPurchased(
                            appContext,
                            list.isNotEmpty()
                        )
                        billingViewModel.billingManager.queryInAppPurchases { _ ->
                            AppDialogs.setPurchased(appContext, list.isNotEmpty())
                            lifecycleScope.launch(Dispatchers.Main) {
                                adViewModel.repository.shouldRemoveAds.value = AppDialogs.isPurchased(appContext)
                            }
                        }
                    }
                }

            }
        }

        // Show splash screen
        if (NetworkUtils.isNetworkAvailable(context)) {
            checkGdprConsent()
        } else {
            showSplashScreen(false, true)
        }
        // Hide action bar
        if (activity != null) {
            (activity as MainActivity).supportActionBar?.hide()
        }

        // Back press handling
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Back closes the activity instead of leaving the splash destination.
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            })

        try {
            // A launcher MAIN intent arriving at an activity that is not the task root closes that
            // activity. Any exception from this check is ignored.
            if (activity?.isTaskRoot == false &&
                activity?.intent?.hasCategory(Intent.CATEGORY_LAUNCHER) == true &&
                Intent.ACTION_MAIN == activity?.intent?.action
            ) {
                activity?.finish()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Returns when there is no view. The loading flag is set before loadAds so isAdsReady reports
     * false until the ad loads or fails.
     */
    fun loadLanguageNativeAd() {
        if (binding == null) return

        try {
            val builder = context?.let { ctx ->
                AdLoader.Builder(ctx, resources.getString(R.string.Language_Selection_Native))
            }

            builder?.forNativeAd { nativeAd ->
                onLanguageNativeAdLoaded(nativeAd)
            }



            val videoOptions =
                VideoOptions.Builder()
                    .setStartMuted(true)
                    .build()


            val adOptions =
                NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build()


            builder?.withNativeAdOptions(adOptions)

            val adLoader = builder?.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: com.google.android.gms.ads.LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    try {
                        adViewModel.repository.languagesNativeAdLoading = false
                        // On failure the loading flag is cleared. Navigation waits if the
                        // interstitial is still pending without an ad, since its callback will
                        // navigate.
                        if (adViewModel.repository.mInterstitialSplashLoading && adViewModel.repository.mInterstitialSplash == null) {
                            return
                        }
                        navigateNext()
                    } catch (e: Exception) {
                    }
                }

                override fun onAdClicked() {
                    // A click also clears the loading flag.
                    adViewModel.repository.languagesNativeAdLoading = false
                    super.onAdClicked()
                }
            })?.build()

            adViewModel.repository.languagesNativeAdLoading = true

            // Requests a single native ad.
            adLoader?.loadAds(com.google.android.gms.ads.AdRequest.Builder().build(), 1)

        } catch (e: Exception) {
        }
    }
}

/*
 * Loads and displays AdMob and Facebook Audience Network ads: interstitials, native ads, native
 * banners and adaptive AdMob banners, with an optional one-step fallback from one network to the
 * other. The public entry points loadInterstitialAd and showNativeAd pick a network from an
 * integer priority and call a private loader. That loader's failure callback may call the other
 * network's loader with its own fallback flag set to false, so a chain is at most two loads long.
 * Loaded objects go back to the caller through lambdas typed Any?, and showInterstitialAd later
 * tells the two SDK interstitial types apart by type checks. Most entry points first read a
 * remove_ads flag from shared preferences and stop early when it is set, and all cross-call state
 * lives in one eagerly created instance.
 */
package com.melbevo.eyelenz.eyefilter.kotlinUtils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.nextgen.eye.color.changer.lense.photoeditor.R
import android.view.WindowManager
import timber.log.Timber

/**
 * Keep stops R8 or ProGuard from removing or renaming this class when the app is shrunk, so it
 * stays reachable by its name.
 */
@Keep
class MyAdsManager {

    /*our singleton class*/
    companion object {
        /**
         * Created once when the companion is first initialised. getInstance and get both return
         * this same object, so the fields below are shared by every caller in the process.
         */
        private var ourInstance = MyAdsManager()

        fun getInstance(): MyAdsManager {
            return ourInstance
        }

        fun get(): MyAdsManager = ourInstance

    }

    /**
     * Assigned from the default shared preferences by loadAdmobInterstitial and
     * showAdmobNativeBanner before they read it. Reading it before either has run throws
     * UninitializedPropertyAccessException. The other remove_ads checks in this class read the
     * private "MySubPref" file instead.
     */
    lateinit var prefs: SharedPreferences
    /**
     * Set to true by the AdMob unified native load listeners and never reset to false in this
     * class, so it only records that some AdMob native ad has loaded at least once.
     */
    var isAdmobLoaded = false
    /**
     * Set to true in showFacebookNativeAd's onAdLoaded and never reset here, so it only says that
     * a Facebook native ad has loaded at some point.
     */
    var isFbNativeLoaded = false
    /**
     * Replaced by a new object on every loadAdmobInterstitial call. It holds the most recent AdMob
     * interstitial, whether or not that ad has finished loading.
     */
    var mInterstitialAdmob: com.google.android.gms.ads.InterstitialAd? = null

    private val TAG_FACEBOOK = "Facebook Ad"


    var isActivityPaused = false

    var isRemoteConfigEnable = true


    /**
     * Converts the screen width from pixels to density-independent pixels, because the adaptive
     * banner size takes a width in dp. For example, 1080 px at density 2.75 gives 392.7, which
     * truncates to 392 dp. The returned size keeps that width and lets the SDK pick a height for
     * the current orientation.
     */
    private fun getAdSize(context: Context): AdSize {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val adWidthPixels = outMetrics.widthPixels
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }


    /*admob layout for Large and small Native */
    internal fun inflateAdmobNativeAd(
        context: Context,
        nativeAd: UnifiedNativeAd?,
        layout: FrameLayout,
        layoutId:Int
    ) {
        // Inflates layoutId with no parent, so the layout's root must be a UnifiedNativeAdView.
        // The finished view is attached to layout only at the end, after every asset is bound.
        val inflater = LayoutInflater.from(context)
        val adView = inflater.inflate(layoutId, null) as UnifiedNativeAdView

        // The layout must contain ad_media, ad_headline, adDesc, ad_call_to_action and
        // ad_app_icon. findViewById returns null for a missing id, and the assignment and casts
        // below then throw.
        val mediaView: MediaView = adView.findViewById(R.id.ad_media)
        mediaView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        adView.mediaView = mediaView

        // Set other ad assets.
        val headlineView = adView.findViewById<View>(R.id.ad_headline)
        val descriptionView = adView.findViewById<View>(R.id.adDesc)
        val callToActionView = adView.findViewById<View>(R.id.ad_call_to_action)
        val iconView = adView.findViewById<View>(R.id.ad_app_icon)
        adView.headlineView = headlineView
        adView.bodyView = descriptionView
        adView.callToActionView = callToActionView
        adView.iconView = iconView

        // The headline and mediaContent are guaranteed to be in every UnifiedNativeAd.
        (adView.headlineView as TextView).text = nativeAd?.headline


        // Body and call-to-action use INVISIBLE rather than GONE, so their space is kept and the
        // layout does not shift. The icon below uses GONE and collapses instead.
        if (nativeAd?.body == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd?.body
        }


        // This method sets the image media view
        if (nativeAd?.mediaContent != null) {
            mediaView.setMediaContent(nativeAd?.mediaContent)
            adView.setMediaView(mediaView)

            // Images that the SDK adds into the media view later are forced to FIT_XY, which
            // stretches them to fill the view's bounds instead of keeping their aspect ratio.
            adView.mediaView.setOnHierarchyChangeListener(object :
                ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View, child: View) {
                    if (child is ImageView) {
                        child.adjustViewBounds = true
                        child.scaleType = ImageView.ScaleType.FIT_XY
                    }
                }

                override fun onChildViewRemoved(parent: View, child: View) {}
            })


        }

        if (nativeAd?.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = nativeAd?.callToAction
        }

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd?.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd?.icon?.drawable)
            adView.iconView.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)

        val vc = nativeAd?.videoController

        val hasVideoContent = vc?.hasVideoContent()
        if (hasVideoContent!!) {
            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            vc?.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {

            })
        }
        // Any earlier ad in layout is removed before the new view is added, so repeated calls keep
        // a single child. The container is then made visible, because other paths in this class
        // may have set it to GONE.
        layout.removeAllViews()
        layout.addView(adView)
        layout.visibility = View.VISIBLE
    }

    /**
     * Does the same binding as inflateAdmobNativeAd, but for a layout without a media view. It
     * leaves layout's visibility unchanged, so a container hidden earlier stays hidden until
     * something else shows it.
     */
    private fun inflateAdmobNativeBannerAd(
        context: Context,
        nativeAd: UnifiedNativeAd?,
        layout: FrameLayout,
        layoutId: Int
    ) {
        val inflater = LayoutInflater.from(context)
        val adView = inflater.inflate(layoutId, null) as UnifiedNativeAdView

        // Set other ad assets.
        val headlineView = adView.findViewById<View>(R.id.ad_headline)
        val descriptionView = adView.findViewById<View>(R.id.adDesc)
        val callToActionView = adView.findViewById<View>(R.id.ad_call_to_action)
        val iconView = adView.findViewById<View>(R.id.ad_app_icon)
        adView.headlineView = headlineView
        adView.bodyView = descriptionView
        adView.callToActionView = callToActionView
        adView.iconView = iconView

        // The headline and mediaContent are guaranteed to be in every UnifiedNativeAd.
        (adView.headlineView as TextView).text = nativeAd?.headline

        if (nativeAd?.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = nativeAd?.callToAction
        }

        if (nativeAd?.body == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd?.body
        }

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd?.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd?.icon?.drawable)
            adView.iconView.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)

        val vc = nativeAd?.videoController

        val hasVideoContent = vc?.hasVideoContent()
        if (hasVideoContent!!) {
            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            vc?.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {

            })
        }
        layout.removeAllViews()
        layout.addView(adView)
    }


    /*facebook admob layout for Large and small Native */
    private fun inflateFacebookNative(
        context: Context,
        layout: FrameLayout,
        layoutId:Int,
        nativeAd: NativeAd?
    ) {
        // Any exception from inflating or binding is swallowed. Because the view is added to
        // layout before the ids are looked up, a layout missing an expected id leaves a partly
        // bound view in place and no error is reported.
        try {
            // unregisterView detaches views from an earlier registerViewForInteraction on this
            // same ad, so binding the ad again does not leave old views registered.
            if (nativeAd != null) {
                nativeAd.unregisterView()
            }

            // This NativeAdLayout is never added to the view hierarchy. It only serves as the
            // container argument that the AdOptionsView constructor takes.
            val adView = NativeAdLayout(context)
            val inflater = LayoutInflater.from(context)
            // Add the Ad view into the ad container.
            val view = inflater.inflate(layoutId, layout, false)
            layout.addView(view)
            layout.visibility = View.VISIBLE

            // Add the AdOptionsView
            val adChoicesContainer: FrameLayout =
                view.findViewById(R.id.ad_choices_container)

            // The container is cleared before the options view goes in at index 0, so repeated
            // binding does not stack several AdChoices views.
            val adOptionsView =
                AdOptionsView(context, nativeAd, adView)
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(
                adOptionsView,
                0
            )

            // Create native UI using the ad metadata.
            val nativeAdIcon: com.facebook.ads.MediaView = view.findViewById(R.id.native_icon_view)
            val nativeAdTitle = view.findViewById<TextView>(R.id.native_ad_title)
            val nativeAdMedia: com.facebook.ads.MediaView = view.findViewById(R.id.native_ad_media)
            val nativeAdCallToAction = view.findViewById<TextView>(R.id.native_ad_call_to_action)

            // Set the Text.
            nativeAdTitle.text = nativeAd?.advertiserName
            nativeAdCallToAction.visibility =
                if (nativeAd?.hasCallToAction()!!) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd?.adCallToAction

            // Create a list of clickable views
            val clickableViews: MutableList<View> = java.util.ArrayList()
            clickableViews.add(nativeAdTitle)
            clickableViews.add(nativeAdCallToAction)
            clickableViews.add(nativeAdIcon)

            layout.visibility = View.VISIBLE
            nativeAd?.registerViewForInteraction(
                view,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews
            )
        } catch (e: Exception) {

        }
    }

    /**
     * Banner counterpart of inflateFacebookNative, with an icon but no media view, and the
     * inflated root must be a ConstraintLayout. It has no try/catch of its own, so a missing view
     * id throws to showFacebookNativeBanner, whose try/catch absorbs it.
     */
    private fun inflateFacebookNativeBannerAd(
        context: Context,
        layout: FrameLayout,
        layoutId: Int,
        nativeBannerAd: NativeBannerAd?
    ) {

        if (nativeBannerAd != null) {
            nativeBannerAd.unregisterView()
        }

        // Add the Ad view into the ad container.
        val nativeAdLayout = NativeAdLayout(context)
        val inflater = LayoutInflater.from(context)

        val adView = inflater.inflate(layoutId, layout, false) as ConstraintLayout
        layout.addView(adView)
        layout.visibility = View.VISIBLE

        // Add the AdOptionsView
        val adChoicesContainer: FrameLayout = adView.findViewById(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(context, nativeBannerAd, nativeAdLayout)
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdIcon: com.facebook.ads.MediaView = adView.findViewById(R.id.native_icon_view)
        val nativeAdCallToAction = adView.findViewById<TextView>(R.id.native_ad_call_to_action)

        // Setting the Text
        nativeAdCallToAction.text = nativeBannerAd?.adCallToAction
        nativeAdCallToAction.visibility =
            if (nativeBannerAd?.hasCallToAction()!!) View.VISIBLE else View.INVISIBLE
        nativeAdTitle.text = nativeBannerAd?.advertiserName

        // Create a list of clickable views
        val clickableViews: MutableList<View> = java.util.ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        clickableViews.add(nativeAdIcon)

        // Registering a BannerAd object with an AdLayout container
        nativeBannerAd?.registerViewForInteraction(adView, nativeAdIcon, clickableViews)
    }


    /**
     * Creates a new AdMob interstitial, stores it in mInterstitialAdmob and reports through
     * mInterstitialObject: isAdClose is false from onAdLoaded and true from onAdClosed. If
     * the load fails and shouldLoadFacebook is set, Facebook is tried once. That call passes
     * false, so a failure there cannot bounce back here.
     */
    private fun loadAdmobInterstitial(
        startingActivity: Activity,
        interID: String,
        facebookInterstitialID: String,
        shouldLoadFacebook: Boolean,
        mInterstitialObject: ((Any?, banner: Boolean, isAdClose: Boolean) -> Unit)
    ) {

        // This check reads the default shared preferences. Its public caller loadInterstitialAd
        // has already checked the "MySubPref" file, so both flags must be clear before a load
        // starts.
        prefs = PreferenceManager.getDefaultSharedPreferences(startingActivity)
        if (prefs.getBoolean("remove_ads", false))
            return

        try {
            // A new InterstitialAd is built on every call and overwrites mInterstitialAdmob, so
            // only the latest request's object can be reached through the field.
            mInterstitialAdmob = com.google.android.gms.ads.InterstitialAd(startingActivity)
            mInterstitialAdmob?.setAdUnitId(interID)

            if (mInterstitialAdmob?.isLoading != true && mInterstitialAdmob?.isLoaded != true) {
                val adRequest = AdRequest.Builder().build()
                mInterstitialAdmob?.loadAd(adRequest)
            }
        } catch (e: Exception) {

        }

        // The listener is attached right after loadAd is issued. showInterstitialAd later calls
        // setAdListener on the same object, which replaces this listener, so from then on the
        // close is reported through its callback instead of mInterstitialObject.
        mInterstitialAdmob?.setAdListener(object : AdListener() {

            override fun onAdClosed() {
                mInterstitialAdmob?.let { mInterstitialObject(it, true, true) }
            }

            // Trace with priority 2: loadInterstitialAd calls this with shouldLoadFacebook true.
            // An AdMob failure starts loadFacebookInterstitial with shouldLoadAdmobInter false,
            // and a Facebook failure after that ends the chain without calling
            // mInterstitialObject.
            override fun onAdFailedToLoad(errorCode: Int) {
                if (shouldLoadFacebook) {
                    loadFacebookInterstitial(
                        startingActivity,
                        facebookInterstitialID,
                        interID,
                        false,
                        mInterstitialObject
                    )
                }
            }

            override fun onAdLeftApplication() {

            }

            override fun onAdLoaded() {
                mInterstitialAdmob?.let { mInterstitialObject(it, true, false) }
            }

            override fun onAdClicked() {
            }

        })
    }


    /**
     * Facebook mirror of loadAdmobInterstitial. The callback gets the InterstitialAd with
     * isAdClose false on load and true on dismissal, and onError falls back to AdMob only when
     * shouldLoadAdmobInter is true. The ad is not kept in a field, so only the callback receives
     * it.
     */
    private fun loadFacebookInterstitial(
        startingActivity: Activity,
        fbInter: String,
        admobInter: String,
        shouldLoadAdmobInter: Boolean,
        mInterstitialObject: ((Any?, banner: Boolean, isAdClose: Boolean) -> Unit)
    ) {
        val interstitialAd = InterstitialAd(startingActivity, fbInter)

        val loadConfig = interstitialAd.buildLoadAdConfig()?.withAdListener(object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
            }

            override fun onInterstitialDismissed(ad: Ad) {
                mInterstitialObject(interstitialAd, true, true)
            }

            override fun onError(ad: Ad?, adError: AdError?) {
                if (shouldLoadAdmobInter) {
                    loadAdmobInterstitial(
                        startingActivity,
                        admobInter,
                        fbInter,
                        false,
                        mInterstitialObject
                    )
                }
            }

            override fun onAdLoaded(ad: Ad) {
                mInterstitialObject(interstitialAd, true, false)
            }

            override fun onAdClicked(ad: Ad) {
            }

            override fun onLoggingImpression(ad: Ad) {
            }
        })

        // The listener is carried inside the load config built above, so this loadAd call is what
        // registers it.
        interstitialAd.loadAd(loadConfig?.build())
    }



    private fun loadFacebookNative(
        startingActivity: Activity,
        fbNative: String,
        admobNative: String,
        nativeFrameLayout: FrameLayout,
        nativeLayoutId: Int,
        shouldLoadAdmobNative: Boolean,
        mNativeAdObject: ((Any?, isAdShow: Boolean) -> Unit)
    ) {

    }

    /**
     * Shows an adaptive AdMob banner in bannerAdViewContainer, replacing what was there.
     * mNativeAdObject is never called on the AdMob path; only the Facebook fallback reports
     * through it. bannerDesignLayout is not used by the AdMob banner and is passed on as the
     * Facebook banner's layout.
     */
    private fun showAdmobBannerAd(
        startingActivity: Activity,
        bannerAdmob: String,
        mFbBannerID: String,
        bannerAdViewContainer: FrameLayout?,
        bannerDesignLayout: Int?,
        shouldLoadFbBanner: Boolean?,
        mNativeAdObject: ((Any?, isAdShow: Boolean) -> Unit)
    ) {
        // When ads are removed the method returns before touching the container, so its contents
        // and visibility stay as they were.
        val prefs = startingActivity.getSharedPreferences("MySubPref", Context.MODE_PRIVATE)
        val isRemoveAd = prefs.getBoolean("remove_ads", false)
        if (isRemoveAd) {
            return
        }

        val adView = AdView(startingActivity)
        adView.adSize = getAdSize(startingActivity)
        adView.adUnitId = bannerAdmob
        // Old children are cleared, so a banner requested again in the same container does not
        // stack beside an earlier one.
        bannerAdViewContainer?.removeAllViews()
        bannerAdViewContainer?.addView(adView)

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        adView.adListener = object : AdListener() {

            override fun onAdClosed() {
                super.onAdClosed()
            }

            override fun onAdFailedToLoad(i: Int) {
                // Hides the container on failure so no empty slot remains. onAdLoaded below
                // makes it visible again.
                bannerAdViewContainer?.visibility = View.GONE
                // The Facebook fallback gets shouldLoadAdmobView false, so a second failure stops
                // there. If the Facebook banner loads, inflateFacebookNativeBannerAd makes the
                // hidden container visible again.
                if (shouldLoadFbBanner!!) {
                    showFacebookNativeBanner(
                        startingActivity,
                        bannerAdViewContainer,
                        mFbBannerID,
                        bannerAdmob,
                        false,
                        bannerDesignLayout,
                        mNativeAdObject
                    )
                }
                super.onAdFailedToLoad(i)
            }

            override fun onAdImpression() {
                super.onAdImpression()
            }

            override fun onAdLeftApplication() {
                super.onAdLeftApplication()
            }

            // Undoes a GONE that an earlier failure in this same container may have set.
            override fun onAdLoaded() {
                bannerAdViewContainer?.visibility = View.VISIBLE
                super.onAdLoaded()
            }

            override fun onAdOpened() {
                super.onAdOpened()
            }

            override fun onAdClicked() {
                super.onAdClicked()
            }
        }
    }


    private fun showAdmobInterstitial(mInterstitialObject: Any?) {

        try {

            if (mInterstitialObject != null && mInterstitialObject is com.google.android.gms.ads.InterstitialAd) {

                if (mInterstitialObject.isLoaded) {
                    mInterstitialObject.show()
                }
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Requests one AdMob unified native ad into nativeFrameLayout. When the frame is null nothing
     * happens at all, not even a callback. On success nativeLayoutId is inflated. bannerLayId is
     * used only by the Facebook fallback, which inflates it as its layout and is called with its
     * own AdMob fallback turned off.
     */
    private fun showAdmobNative(
        startingActivity: Activity,
        nativeFrameLayout: FrameLayout?,
        nativeLayoutId: Int?,
        bannerLayId: Int?,
        admobNative: String,
        fbnative: String,
        loadFbIfFailed: Boolean?,
        mNativeAdObject: ((Any?, isAdShow: Boolean) -> Unit)
    ) {

        nativeFrameLayout?.let {

            val prefs = startingActivity.getSharedPreferences("MySubPref", Context.MODE_PRIVATE)
            val isRemoveAd = prefs.getBoolean("remove_ads", false)
            // With ads removed, the frame is hidden and no request is made. return@let leaves only
            // the let block, which makes up the whole method body.
            if (isRemoveAd) {
                it.visibility = View.GONE
                return@let
            }


            // Shared by both listeners below: the load listener stores the ad here, and the
            // AdListener later reads it. This captured variable is the only way the ad reaches
            // mNativeAdObject.
            var nativeAd: UnifiedNativeAd? = null
            val adLoader = AdLoader.Builder(startingActivity, admobNative)

            adLoader.forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd?) {
                    // You must call destroy on old ads when you are done with them,
                    // otherwise you will have a memory leak.
                    if (nativeAd != null) {
                        nativeAd?.destroy()
                    }

                    nativeAd = unifiedNativeAd
                    isAdmobLoaded = true
                }
            })


            // Native video in ads from this loader starts muted.
            val videoOptions = VideoOptions.Builder().apply {
                setStartMuted(true)
            }.build()
            val adOptions = NativeAdOptions.Builder()
                .apply { setVideoOptions(videoOptions) }
                .apply { setAdChoicesPlacement(2) }
                .apply { setMediaAspectRatio(0) }
                .build()


            adLoader.withNativeAdOptions(adOptions)
            adLoader.withAdListener(object : AdListener() {
                // The Facebook fallback runs only when bannerLayId is non-null, because that is
                // the layout the Facebook ad inflates. When loadFbIfFailed is false, the result
                // (nativeAd, false) is reported, and nativeAd is normally still null because
                // nothing loaded.
                override fun onAdFailedToLoad(errorCode: Int) {
                    try {
                        if (loadFbIfFailed!!) {
                            if (bannerLayId != null) {
                                showFacebookNativeAd(
                                    startingActivity,
                                    nativeFrameLayout,
                                    bannerLayId,
                                    nativeLayoutId,
                                    fbnative,
                                    admobNative,
                                    false,
                                    mNativeAdObject
                                )
                            }
                        } else {
                            mNativeAdObject(nativeAd, false)
                        }
                    } catch (e: Exception) {

                    }
                }

                // The caller is told of success before inflation. If inflating throws, the
                // exception is logged through Timber, but the true result has already been sent.
                override fun onAdLoaded() {
                    super.onAdLoaded()

                    try {

                        mNativeAdObject(nativeAd, true)

                        if (nativeLayoutId != null)
                            inflateAdmobNativeAd(
                                startingActivity,
                                nativeAd,
                                it,
                                nativeLayoutId
                            )
                    } catch (e: Exception) {
                        Timber.e("inflateExceptionAdmobNative " + e.message)

                    }
                }

            })

            val adLoaderCompleted = adLoader.build()

            adLoaderCompleted?.loadAd(AdRequest.Builder().build())


        }
    }

    private fun showAdmobNativeBanner(
        startingActivity: Activity,
        interID: String,
        facebookInterstitialID: String,
        nativeFrameLayout: FrameLayout?,
        nativeLayoutId: Int?,
        errorLayout: Int?,
        shouldLoadFacebookNative: Boolean?,
        mNativeAdObject: ((Any?, isAdShow: Boolean) -> Unit)
    ) {

        prefs = PreferenceManager.getDefaultSharedPreferences(startingActivity)
        if (prefs.getBoolean("remove_ads", false)) {
            nativeFrameLayout?.visibility = View.GONE
            return
        }

        var nativeAd: UnifiedNativeAd? = null
        val adLoader = AdLoader.Builder(startingActivity, interID)
        adLoader.forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
            override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd?) {
                // You must call destroy on old ads when you are done with them,
                // otherwise you will have a memory leak.
                if (nativeAd != null) {
                    nativeAd?.destroy()
                }

                nativeAd = unifiedNativeAd

                isAdmobLoaded = true

                try {
                    nativeFrameLayout?.let {
                        if (nativeLayoutId != null)
                            inflateAdmobNativeBannerAd(
                                startingActivity,
                                nativeAd,
                                it,
                                nativeLayoutId
                            )
                    }
                } catch (e: Exception) {

                }

            }
        })


        val videoOptions = VideoOptions.Builder().apply {
            setStartMuted(true)
        }.build()

        val adOptions = NativeAdOptions.Builder()
            .apply { setVideoOptions(videoOptions) }
            .apply { setMediaAspectRatio(0) }
            .apply { setAdChoicesPlacement(2) }
            .build()

        adLoader.withNativeAdOptions(adOptions)

        adLoader.withAdListener(object : AdListener() {

            override fun onAdLoaded() {
                try {
                    mNativeAdObject(nativeAd, true)
                } catch (e: Exception) {

                }
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                try {
                    if (shouldLoadFacebookNative!!) {
                        showFacebookNativeBanner(
                            startingActivity,
                            nativeFrameLayout,
                            facebookInterstitialID,
                            interID,
                            false,
                            errorLayout,
                            mNativeAdObject
                        )
                    } else {
                        nativeFrameLayout?.visibility = View.GONE
                        mNativeAdObject(nativeAd, false)
                    }
                } catch (e: Exception) {
                }
            }

        })

        val adLoaderCompleted = adLoader.build()

        adLoaderCompleted?.loadAd(AdRequest.Builder().build())
    }


    /**
     * Loads a Facebook NativeAd and inflates nativeId into nativeFrameLayout. onError falls back to
     * AdMob with bannerId as its layout when loadAdmobNative is true, else reports (nativeAd, false).
     */
    internal fun showFacebookNativeAd(
        startingActivity: Activity,
        nativeFrameLayout: FrameLayout?,
        nativeId: Int,
        bannerId: Int?,
        fbnative: String,
        admobNative: String,
        loadAdmobNative: Boolean?,
        mNativeAdObject: ((Any?, isAdShow: Boolean) -> Unit)
    ) {

        // Only assigned here. Both listeners capture it, so onError and onAdLoaded report this
        // same object.
        var nativeAd = NativeAd(startingActivity, fbnative)

        val nativeAdListener = object : NativeAdListener {
            override fun onAdClicked(ad: Ad) {
            }

            override fun onError(ad: Ad?, adError: AdError?) {

                // A null loadAdmobNative counts as false here. Trace for showNativeAd with
                // priority 3 and isBanner false: this method receives nativeId = bannerLayoutId
                // and bannerId = nativeLayoutId. This call passes them back in the other order, so
                // the AdMob fallback inflates nativeLayoutId, while the Facebook ad used
                // bannerLayoutId.
                if (loadAdmobNative == true) {
                    showAdmobNative(startingActivity, nativeFrameLayout, bannerId, nativeId, admobNative, fbnative, false, mNativeAdObject)
                } else {
                    mNativeAdObject(nativeAd, false)
                }

            }

            override fun onAdLoaded(ad: Ad) {
                isFbNativeLoaded = true

                // isFbNativeLoaded is set before inflation, so it turns true even if inflating
                // then throws. Such an exception is swallowed, and the success callback is
                // skipped.
                try {

                    if (nativeFrameLayout != null)
                        inflateFacebookNative(startingActivity, nativeFrameLayout, nativeId, nativeAd)

                    mNativeAdObject(nativeAd, true)

                } catch (e: Exception) {

                }
            }

            override fun onLoggingImpression(ad: Ad) {


            }

            override fun onMediaDownloaded(ad: Ad?) {

            }
        }

        // Request an ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()?.withAdListener(nativeAdListener)?.build())
    }


    /**
     * Loads a Facebook NativeBannerAd and inflates layoutId into facebookBannerContainer when it
     * arrives. Its fallback is the adaptive AdMob banner, not an AdMob native ad, and that
     * fallback is called with its own flag false, so AdMob follows Facebook at most once.
     */
    private fun showFacebookNativeBanner(
        startingActivity: Activity,
        facebookBannerContainer: FrameLayout?,
        fbnative: String,
        admobNative: String,
        shouldLoadAdmobView: Boolean?,
        layoutId: Int?,
        mNativeAdObject: ((Any?, isAdShow: Boolean) -> Unit)
    ) {
        val nativeAd = NativeBannerAd(startingActivity, fbnative)
        val nativeAdListener = object : NativeAdListener {
            override fun onAdClicked(ad: Ad) {

            }

            override fun onError(ad: Ad?, adError: AdError?) {
                try {
                    when (shouldLoadAdmobView!!) {
                        true -> {
                            showAdmobBannerAd(
                                startingActivity,
                                admobNative,
                                fbnative,
                                facebookBannerContainer,
                                layoutId,
                                false,
                                mNativeAdObject
                            )
                        }
                        else -> {
                            // Without a fallback, the container is hidden and failure is reported
                            // with the unloaded banner object rather than null.
                            facebookBannerContainer?.visibility = View.GONE
                            mNativeAdObject(nativeAd, false)
                        }
                    }

                } catch (e: Exception) {

                }


            }

            override fun onAdLoaded(ad: Ad) {
                try {

                    // Success is reported even when the container or layoutId is null and nothing
                    // has been inflated.
                    facebookBannerContainer?.let {
                        if (layoutId != null)
                            inflateFacebookNativeBannerAd(
                                startingActivity,
                                it,
                                layoutId,
                                nativeAd
                            )
                    }
                    mNativeAdObject(nativeAd, true)

                } catch (e: Exception) {

                }
            }

            override fun onLoggingImpression(ad: Ad) {
            }

            override fun onMediaDownloaded(ad: Ad) {

            }
        }

        nativeAd.loadAd(nativeAd.buildLoadAdConfig()?.withAdListener(nativeAdListener)?.build())
    }


    /**
     * Shows an interstitial loaded earlier by either SDK and returns true only when a show was
     * attempted. mInterstitialClosed(true) comes from onAdClosed or from
     * onInterstitialDismissed. mInterstitialClosed(false) comes from errors or from an ad that is
     * not ready.
     */
    fun showInterstitialAd(
        activity: Activity,
        mInterstitialObject: Any? = null,
        mInterstitialClosed: (isAdShow: Boolean) -> Unit
    ): Boolean {

        // Removed ads are reported as not shown through the callback as well as the return value,
        // so a caller waiting on the callback still gets an answer.
        val prefs = activity.getSharedPreferences("MySubPref", Context.MODE_PRIVATE)
        val isRemoveAd = prefs.getBoolean("remove_ads", false)
        if (isRemoveAd) {
            mInterstitialClosed(false)
            return false
        }

        // The two branches cover the two object types that the interstitial loaders hand out:
        // AdMob's InterstitialAd and the imported Facebook InterstitialAd. Any other object, null
        // included, reaches the final return false without calling mInterstitialClosed.
        if (mInterstitialObject is com.google.android.gms.ads.InterstitialAd) {
            mInterstitialObject.setAdListener(object : AdListener() {

                override fun onAdClosed() {
                    mInterstitialClosed(true)
                }

                override fun onAdFailedToLoad(p0: Int) {
                    mInterstitialClosed(false)
                }

                override fun onAdLeftApplication() {

                }

                override fun onAdLoaded() {

                }

                override fun onAdClicked() {
                }

            })

            // Example: an ad that is still loading returns false and calls
            // mInterstitialClosed(false) at once. A loaded ad returns true, and the callback waits
            // for onAdClosed.
            return if (mInterstitialObject.isLoaded) {
                if (mInterstitialObject.isLoaded) {
                    mInterstitialObject.show()
                }
                true

            } else {
                mInterstitialClosed(false)
                false
            }
        } else if (mInterstitialObject is InterstitialAd) {
            try {
                val interstitialAd = mInterstitialObject
                interstitialAd.buildLoadAdConfig()?.withAdListener(object : InterstitialAdListener {
                    override fun onInterstitialDisplayed(ad: Ad) {
                    }

                    override fun onInterstitialDismissed(ad: Ad) {
                        mInterstitialClosed(true)
                    }

                    override fun onError(ad: Ad?, adError: AdError?) {
                        mInterstitialClosed(false)
                    }

                    override fun onAdLoaded(ad: Ad) {
                    }

                    override fun onAdClicked(ad: Ad) {
                    }

                    override fun onLoggingImpression(ad: Ad) {
                    }
                })

                // Facebook readiness is read from isAdLoaded. The not-ready branch reports false
                // immediately, matching the AdMob branch.
                return if (mInterstitialObject.isAdLoaded){
                    if (mInterstitialObject.isAdLoaded)
                    mInterstitialObject.show()


                    true

                } else {

                    mInterstitialClosed(false)
                    false
                }
            } catch (e: Exception) {

                // An exception in this branch reports true to the callback, as a closed ad would,
                // and then falls through to return false.
                mInterstitialClosed(true)
            }
        }

        return false
    }


    /**
     * For a caller that waits on the callback: an ad that is null (never loaded) reports
     * isAdShow false instead of staying silent. isSplash marks the splash interstitial.
     */
    fun showInterstitialAd(
        activity: Activity,
        mInterstitialObject: Any?,
        isSplash: Boolean,
        mInterstitialClosed: (isAdShow: Boolean) -> Unit
    ): Boolean {
        // This guard runs before the remove_ads check, so a null ad is reported as false whether
        // or not ads are removed.
        if (mInterstitialObject == null) {
            mInterstitialClosed(false)
            return false
        }
        return showInterstitialAd(activity, mInterstitialObject, mInterstitialClosed)
    }


    fun initializationOfSdkForAdmob(context: Context) {
        // Initialises the Mobile Ads SDK with an app id read from a string resource.
        MobileAds.initialize(context, context.getString(R.string.app_debug_id))
    }


    fun loadFacebookNativeBannerAd(mContext: Context?, FACEBOOK_NATIVE_BANNER_ID: String) {

        val mBannerAddData = NativeBannerAd(mContext, FACEBOOK_NATIVE_BANNER_ID)

        val nativeAdListener = object : NativeAdListener {
            override fun onAdClicked(ad: Ad) {
            }

            override fun onError(ad: Ad?, adError: AdError?) {

            }

            override fun onAdLoaded(ad: Ad) {

            }

            override fun onLoggingImpression(ad: Ad) {
            }

            override fun onMediaDownloaded(ad: Ad) {

            }
        }

        mBannerAddData.loadAd(mBannerAddData.buildLoadAdConfig()?.withAdListener(nativeAdListener)?.build())
    }

    /**
     * isFirstPriority chooses the network and the fallback: 0 is AdMob only, 1 Facebook only, 2
     * AdMob then Facebook on failure, and 3 Facebook then AdMob on failure. Any other value loads
     * nothing and never calls mInterstitialObject. Results from either network can be passed to
     * showInterstitialAd, which accepts both types.
     */
    fun loadInterstitialAd(
        activity: Activity,
        admobInterstitialID: String,
        facebookInterstitialID: String,
        isFirstPriority: Int,
        mInterstitialObject: ((Any?, banner: Boolean, isAdClose: Boolean) -> Unit)
    ) {

        // With ads removed, nothing loads and mInterstitialObject is never called, so a caller
        // waiting on it gets no answer.
        if (activity.getSharedPreferences("MySubPref", Context.MODE_PRIVATE).getBoolean("remove_ads", false))
            return


        when (isFirstPriority) {
            0 -> {
                loadAdmobInterstitial(
                    activity,
                    admobInterstitialID,
                    facebookInterstitialID,
                    false,
                    mInterstitialObject
                )
            }
            1 -> {
                loadFacebookInterstitial(
                    activity,
                    facebookInterstitialID,
                    admobInterstitialID,
                    false,
                    mInterstitialObject
                )
            }
            2 -> {
                loadAdmobInterstitial(
                    activity,
                    admobInterstitialID,
                    facebookInterstitialID,
                    true,
                    mInterstitialObject
                )
            }
            3 -> {
                loadFacebookInterstitial(
                    activity,
                    facebookInterstitialID,
                    admobInterstitialID,
                    true,
                    mInterstitialObject
                )
            }
        }

    }


    fun removeAdsFromApp() {

    }


    /**
     * Uses the same 0 to 3 priority scheme as loadInterstitialAd, split by isBanner. Banner
     * requests use the adaptive AdMob banner or a Facebook NativeBannerAd laid out with
     * bannerLayoutId; native requests use AdMob or Facebook native ads. Values outside 0 to 3 do
     * nothing and leave frameLayout's visibility as it was.
     */
    fun showNativeAd(
        activity: Activity,
        admobNativeID: String,
        facebookNativeID: String,
        frameLayout: FrameLayout,
        nativeLayoutId: Int,
        bannerLayoutId: Int,
        isBanner : Boolean,
        isFirstPriority: Int,
        mNativeAdObject: ((Any?, isAdShow: Boolean) -> Unit)
    ) {
        // Unlike loadInterstitialAd, this path also hides the frame so no empty slot shows;
        // mNativeAdObject is not called.
        if (activity.getSharedPreferences("MySubPref", Context.MODE_PRIVATE).getBoolean("remove_ads", false)) {
            frameLayout.visibility = View.GONE
            return
        }

        when (isFirstPriority) {

            0 -> {
                if (isBanner){
                    showAdmobBannerAd(activity,admobNativeID,facebookNativeID,frameLayout ,bannerLayoutId,false,mNativeAdObject)
                }else {
                    showAdmobNative(
                        activity,
                        frameLayout,
                        nativeLayoutId,
                        bannerLayoutId,
                        admobNativeID,
                        facebookNativeID,
                        false,
                        mNativeAdObject
                    )
                }

            }
            // In cases 1 and 3, bannerLayoutId is passed as showFacebookNativeAd's nativeId, the
            // layout it inflates. nativeLayoutId goes in as bannerId, which that method only hands
            // to its AdMob fallback.
            1 -> {

                if (isBanner){
                    showFacebookNativeBanner(activity,frameLayout ,facebookNativeID,admobNativeID,false,bannerLayoutId,mNativeAdObject)
                }else {
                    showFacebookNativeAd(
                        activity,
                        frameLayout,
                        bannerLayoutId, nativeLayoutId, facebookNativeID, admobNativeID,false,mNativeAdObject
                    )
                }
            }
            // Example with isBanner true: the AdMob banner loads first. If it fails, the container
            // is hidden and showFacebookNativeBanner loads with bannerLayoutId, making the
            // container visible again on success.
            2 -> {

                if (isBanner){
                    showAdmobBannerAd(activity,admobNativeID,facebookNativeID,frameLayout ,bannerLayoutId,true,mNativeAdObject)
                }else {
                    showAdmobNative(
                        activity,
                        frameLayout,
                        nativeLayoutId,
                        bannerLayoutId,
                        admobNativeID,
                        facebookNativeID,
                        true,
                        mNativeAdObject
                    )
                }


            }
            3 -> {
                if (isBanner){
                    showFacebookNativeBanner(activity,frameLayout ,facebookNativeID,admobNativeID,true,bannerLayoutId,mNativeAdObject)
                }else {
                    showFacebookNativeAd(
                        activity,
                        frameLayout,
                        bannerLayoutId, nativeLayoutId, facebookNativeID, admobNativeID,true,mNativeAdObject
                    )
                }

            }
            else -> {
            }
        }
    }


    /**
     * Loads one new-API native ad and hands it to onLoaded without inflating it anywhere; the
     * caller keeps it for later. Nothing is loaded when ads are removed.
     */
    fun loadExitNativeAdOnlyWithOutInflate(
        activity: Activity?,
        admobNativeID: String,
        onLoaded: (com.google.android.gms.ads.nativead.NativeAd) -> Unit
    ) {
        // A null activity or removed ads return without calling onLoaded.
        if (activity == null || activity.getSharedPreferences("MySubPref", Context.MODE_PRIVATE).getBoolean("remove_ads", false))
            return
        // Uses the newer nativead API, unlike the other native paths here. loadAds with a count of
        // 1 asks for a single ad, and onLoaded runs for each ad delivered. No failure listener is
        // set, so a failed load produces no callback.
        AdLoader.Builder(activity, admobNativeID)
            .forNativeAd { nativeAd -> onLoaded(nativeAd) }
            .build()
            .loadAds(AdRequest.Builder().build(), 1)
    }

}

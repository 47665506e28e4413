/*
 * Runs the home screen of the host activity. It inflates the home layout, then does all setup
 * once, on the first pre-draw of its view: update check, consent, back handling, the feature-flag
 * load, the slider, billing observers, native ads and button listeners. Feature buttons store a
 * pending action in the companion object and pass through a permission check before opening the
 * gallery or the live camera. The live camera may first install an on-demand module. Billing
 * results feed the AppDialogs purchased flag and the shared shouldRemoveAds LiveData, which hides
 * the home native ad container.
 */
package com.melbevo.eyelenz.eyefilter.views.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.billing.BillingViewModel
import com.android.billingclient.api.ProductDetails
import com.melbevo.eyelenz.eyefilter.activities.SettingsActivity
import com.melbevo.eyelenz.eyefilter.editor.ActivityLive
import com.melbevo.eyelenz.eyefilter.gallery_nga.CustomGalleryActivity
import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager
import com.bumptech.glide.request.RequestOptions
import com.glide.slider.library.SliderLayout
import com.glide.slider.library.animations.DescriptionAnimation
import com.glide.slider.library.slidertypes.BaseSliderView
import com.glide.slider.library.slidertypes.TextSliderView
import com.google.android.material.navigation.NavigationView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.nextgen.eye.color.changer.lense.photoeditor.R
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import app.core.AppDialogs
import app.core.AppUpdateHelper
import app.core.PermissionGroup
import app.ui.binding.ContentHomeBinding
import app.ralsavio.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.nativead.NativeAdBottomSheet
import helpers.ActivityHelper
import network.NetworkUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.ui.styles.PreferenceStore
import loader.FeatureFlags
import viewmodel.AdViewModel

class HomeFragment : Fragment(),
    View.OnClickListener, BaseSliderView.OnSliderClickListener,
    NavigationView.OnNavigationItemSelectedListener {
    /**
     * Sent to CustomGalleryActivity as the "check_gallery_type" extra in openGallery, so the
     * gallery receives the value 1.
     */
    private val galleryType = 0x1

    /**
     * Koin's sharedViewModel scopes both view models to the host activity, so other fragments of
     * that activity see the same instances and repository state.
     */
    private val billingViewModel: BillingViewModel by sharedViewModel()
    private val repoViewModel: AdViewModel by sharedViewModel()


    companion object {
        // Kept in the companion object, so there is one value for every instance of the fragment
        // and it outlives a recreated fragment. onClick sets it before any permission prompt, so
        // it names the last tapped feature even when permission is then refused.
        private var pendingAction: ClickAction? = null

        fun getPendingAction(): ClickAction? {
            return pendingAction
        }
    }

    /**
     * Assigned in onCreateView; each use goes through a safe call, so code that runs before
     * inflation does nothing.
     */
    private var binding: ContentHomeBinding? = null
    /**
     * Set only from the FeatureFlags callbacks started in onPreDraw; it stays false until that
     * load reports success.
     */
    private var premium = false
    /**
     * Filled by the productDetails collector in observeViewModels. Until it arrives, confirming
     * the purchase dialog from the premium menu button does nothing.
     */
    private var premiumPurchase: ProductDetails? = null
    private var purchaseFlag = false
    /**
     * Null until loadConsentForm first runs. Its nullness picks which branch that method takes.
     */
    private var consentInfo: ConsentInformation? = null

    /**
     * Replaced by a new SplitInstallManager on every installDynamicModule call.
     */
    private var moduleManager: SplitInstallManager? = null
    private var progressDialog: LoadingDialog? = null

    /**
     * Success callback of requestConsentInfoUpdate. If ads cannot be requested yet, the form is
     * shown 3000 ms later on the main looper. If they can, nothing is scheduled. consentInfo is
     * set before the update starts, so the !! reads here have a value.
     */
    private fun scheduleConsentForm(activity: FragmentActivity) {
        Log.e(
            "abc",
            "abc-4 ${consentInfo?.canRequestAds()} ${consentInfo!!.consentStatus == ConsentInformation.ConsentStatus.REQUIRED}"
        )
        val canRequestAds = consentInfo?.canRequestAds()
        if (!canRequestAds!!) {
            Handler(Looper.getMainLooper()).postDelayed({
                showConsentForm(activity)
            }, 3000)
        }
    }

    /**
     * Exposes the view binding to other code. It returns null before onCreateView.
     */
    fun getBinding(): ContentHomeBinding? {
        return binding
    }

    /**
     * The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
     * Created enabled, it takes every back press while the view exists. It is called from
     * onPreDraw, which needs a view lifecycle to exist.
     */
    fun registerBackCallback() {
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        })
    }


    private var exitPending: Boolean = false

    /**
     * Chooses the back action from two facts: whether the app is rated, and whether an exit native
     * ad was loaded into the repository (see the callback in onPreDraw). Not rated and no ad shows
     * the exit rate dialog. Rated and no ad uses the double-press exit. In every case where an ad
     * exists, the native bottom sheet is shown.
     */
    fun handleBackPressed() {

        if (!AppDialogs.isRated()) {
            if (repoViewModel.repository.existNativeAd == null) {
                // show exit rate dialog
                activity?.let { act ->
                    AppDialogs.showExitRateDialog(act, false) {}
                }
                return
            } else {
                // show bottom sheet with native
                val nativeBottomSheet = NativeAdBottomSheet()
                // Shown through childFragmentManager, so the sheet is owned by this fragment.
                nativeBottomSheet.show(childFragmentManager, "")
            }
        } else {
            if (repoViewModel.repository.existNativeAd == null) {
                handleExitPress()
            } else {
                // show bottom sheet with native
                val nativeBottomSheet = NativeAdBottomSheet()
                nativeBottomSheet.show(childFragmentManager, "")
            }
        }
    }

    // First back press shows a hint, a second one within two seconds closes the activity
    private fun handleExitPress() {
        // Example: a press at 0 s shows the toast, a press at 1.5 s finishes the activity, and a
        // press at 2.5 s would show the toast again, because the flag was cleared at 2 s.
        if (exitPending) {
            activity?.finish()
            return
        }
        exitPending = true
        Toast.makeText(context, getString(R.string.tap_again_to_exit), Toast.LENGTH_SHORT).show()
        // The no-argument Handler binds to the looper of the calling thread. Back callbacks arrive
        // on the main thread, so the reset runs there.
        Handler().postDelayed({
            exitPending = false
        }, 2000)
    }

    /**
     * The first call builds request parameters and fetches ConsentInformation. It then starts an
     * asynchronous update whose success leads to scheduleConsentForm and whose failure goes to
     * onConsentFormFailed. Later calls skip the update and ask UMP to load and show the form if it
     * is required. The final canRequestAds value is evaluated and discarded.
     */
    private fun loadConsentForm() {
        val act = activity ?: return

        val canRequestAds: Boolean?
        if (consentInfo == null) {
            // The EEA debug geography makes UMP treat the device as being in the EEA, so a consent
            // form becomes required.
            val debugSettings = ConsentDebugSettings.Builder(act)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .build()

            val params = ConsentRequestParameters.Builder()
                .setAdMobAppId("ca-app-pub-0000000000000000~0000000000")
                .setConsentDebugSettings(debugSettings)
                .setTagForUnderAgeOfConsent(false)
                .build()

            // Assigned before the update request, so callbacks and later calls find a non-null
            // consentInfo.
            consentInfo = UserMessagingPlatform.getConsentInformation(act)
            Log.e("abc", "abc-43 ${consentInfo!!.consentStatus == ConsentInformation.ConsentStatus.REQUIRED}")

            consentInfo?.requestConsentInfoUpdate(
                act, params,
                { scheduleConsentForm(act) },
                { error -> onConsentFormFailed(error) }
            )
            // Read right after the asynchronous update starts, so it reflects the stored consent
            // state, not the result of this update.
            canRequestAds = consentInfo?.canRequestAds()
        } else {
            Log.e("TAG", "showGDPRScreen: 43343343443  ")
            // The error is ignored. The "ConcentDisplayed" preference is set to true whether or
            // not a form was shown or failed.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(act) { error ->

                PreferenceStore.getInstance(context).putBoolean("ConcentDisplayed", true)
            }
            canRequestAds = consentInfo?.canRequestAds()
        }
        canRequestAds!!
    }

    /**
     * Shows the form only if UMP says it is required. The callback logs any error and then records
     * "ConcentDisplayed" as true in every outcome.
     */
    private fun showConsentForm(activity: FragmentActivity) {
        Log.e("abc", "abc-5 ${consentInfo?.canRequestAds()}")

        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { error ->
            Log.e("TAG", "showGDPRScreen: ${error?.message}")

            PreferenceStore.getInstance(context).putBoolean("ConcentDisplayed", true)

            consentInfo?.canRequestAds()!!
        }
    }

    /**
     * Empty, so a failed consent update leaves no form scheduled until loadConsentForm runs again.
     */
    private fun onConsentFormFailed(error: FormError) {
    }


    /**
     * Builds four slides from two parallel lists, matching each image with the text at the same
     * index. The texts are used in the order 2, 1, 3, 1, so the second and fourth slides share a
     * caption. If the fragment has no view yet, the slider lookup is null and no slides are added.
     */
    private fun setupSlider() {
        val tips = ArrayList<Int>()
        val texts = ArrayList<String>()

        tips.add(R.drawable.tip_1_img)
        texts.add(getString(R.string.txt_slider_text_2))

        tips.add(R.drawable.tip_2_img)
        texts.add(getString(R.string.txt_slider_text_1))


        tips.add(R.drawable.tip_3_img)
        texts.add(getString(R.string.txt_slider_text_3))

        tips.add(R.drawable.tip_4_img)
        texts.add(getString(R.string.txt_slider_text_1))
        // One options object is shared by all four slides, so every image is center-cropped.
        val sliderTransform = RequestOptions()
        sliderTransform.centerCrop()

        val slider = this.view?.findViewById<SliderLayout>(R.id.mDemoSlider)
        for (i in tips.indices) {
            val sliderBuilder: BaseSliderView = TextSliderView(activity)
            sliderBuilder
                .image(tips[i])
                .description(texts[i])
                .setRequestOption(sliderTransform)
                .setProgressBarVisible(true)
                .setOnSliderClickListener(this)

            // The bundle is attached before getBundle(), so the "extra" caption is written into
            // that same bundle.
            sliderBuilder.bundle(Bundle())
            sliderBuilder.getBundle().putString("extra", texts[i])
            slider?.addSlider(sliderBuilder)
        }

        // Slides change every 4000 ms, and touching the slider does not stop the cycling.
        slider?.setPresetTransformer(SliderLayout.Transformer.Accordion)
        slider?.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
        slider?.setCustomAnimation(DescriptionAnimation())
        slider?.setDuration(4000)
        slider?.stopCyclingWhenTouch(false)
    }

    /**
     * If the module is already installed, the "facetracking" flag is set and onResult runs at
     * once. With a network connection, an install starts and its state updates go to
     * onModuleInstallStateUpdate. Otherwise only a toast appears. The flag key is fixed and does
     * not come from moduleName. With no context, moduleManager is null and the !! check throws;
     * the catch block logs it.
     */
    fun installDynamicModule(moduleName: String, onResult: () -> Unit) {
        try {
            moduleManager = context?.let { SplitInstallManagerFactory.create(it) }
            val installed = moduleManager?.installedModules?.contains(moduleName)
            if (installed!!) {
                Log.d("TAG", "installDynamicModuleAlreadyInstalled: ")
                PreferenceStore.getInstance(context).putBoolean("facetracking", true)
                onResult()
            } else if (NetworkUtils.isNetworkAvailable(context)) {
                progressDialog?.show()
                progressDialog?.setMessage("Preparing Assets Please Wait...")
                // The listener forwards onResult, so the caller's callback runs only when the
                // INSTALLED status arrives.
                moduleManager?.registerListener { state ->
                    onModuleInstallStateUpdate(onResult, state)
                }
                val request = SplitInstallRequest.newBuilder().addModule(moduleName).build()
                moduleManager?.startInstall(request)
            } else {
                Toast.makeText(
                    context,
                    getString(R.string.txt_internet_not_connected),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            Log.d("TAG", "installDynamicModuleCheckException: ${e.message}")
        }
    }

    /**
     * Maps install session states to the "facetracking" flag. Only DOWNLOADING, INSTALLED, FAILED
     * and CANCELED are handled; other statuses fall through with no action.
     */
    private fun onModuleInstallStateUpdate(onResult: () -> Unit, state: SplitInstallSessionState) {
        when (state.status()) {
            SplitInstallSessionStatus.DOWNLOADING -> {
                Log.d("TAG", "installDynamicModuleDownloading: ")
                try {
                    // Long arithmetic, multiplied before dividing. Example: 3,000,000 of
                    // 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25, shown as "25%". A zero
                    // total throws ArithmeticException, which the empty catch drops.
                    val percent = state.bytesDownloaded() * 100 / state.totalBytesToDownload()
                    progressDialog?.setMessage("Downloading Assets... $percent%")
                } catch (ignored: Exception) {
                }
            }

            SplitInstallSessionStatus.INSTALLED -> {
                Log.d("TAG", "installDynamicModuleINSTALLED: ")
                PreferenceStore.getInstance(context).putBoolean("facetracking", true)
                // Runs the caller's callback. From startLiveCamera it is empty, which is why the
                // existing comment there says a second tap is needed.
                onResult()
            }

            SplitInstallSessionStatus.FAILED -> {
                // FAILED and CANCELED only reset the flag and log. This code gives the user no
                // message for them.
                PreferenceStore.getInstance(context).putBoolean("facetracking", false)
                Log.d("TAG", "installDynamicModuleFailed: ")
            }

            SplitInstallSessionStatus.CANCELED -> {
                PreferenceStore.getInstance(context).putBoolean("facetracking", false)
                Log.d("TAG", "installDynamicModuleCancelled: ")
            }
        }
    }

    /**
     * Opens the shared gallery screen. The transition is applied after startActivity, so it
     * affects this launch.
     */
    private fun openGallery() {
        val intent = Intent(activity, CustomGalleryActivity::class.java)
        intent.putExtra("check_gallery_type", galleryType)
        startActivity(intent)
        activity?.overridePendingTransition(
            R.anim.left_in, R.anim.left_out
        )
    }

    /**
     * Asks for the camera permission first; a refusal does nothing. If the module is installed but
     * isPremium() is false, the tap has no visible result. If it is not installed, the install
     * starts, MainActivity is told to show progress, and a wait toast appears.
     */
    private fun startLiveCamera() {
        activity?.let {
            AppDialogs.checkPermission(
                it,
                PermissionGroup.Camera
            ) { permitted ->
                if (permitted) {
                    val pref =
                        PreferenceStore.getInstance(context)
                    // The live screen opens only when the module is marked installed and
                    // isPremium() is true. isPremium() is set by the FeatureFlags callbacks in
                    // onViewCreated. The install's callback is empty, so after a first install the
                    // user has to tap again.
                    val installed = pref.getBoolean("facetracking")
                    if (installed) {
                        if (isPremium()) {
                            val intent = Intent(activity, ActivityLive::class.java)
                            startActivity(intent)
                            activity?.overridePendingTransition(
                                R.anim.left_in, R.anim.left_out
                            )
                        }
                    } else {
                        installDynamicModule("facetracking") {

                        }
                        (activity as MainActivity).setShowProgress(true)
                        Toast.makeText(
                            context,
                            getString(R.string.txt_please_wait_for_assets),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }
            }
        }

    }

    /**
     * Wires three billing sources to the purchased flag and the shouldRemoveAds LiveData. The
     * coroutines use the fragment's lifecycleScope, so they keep collecting until the fragment
     * itself is destroyed, not just its view.
     */
    private fun observeViewModels() {

        // Observed with viewLifecycleOwner, so the observer is removed along with the view.
        repoViewModel.repository.shouldRemoveAds.observe(viewLifecycleOwner, ::onRemoveAdsChanged)

        lifecycleScope.launch(Dispatchers.Main) {
            billingViewModel.purchaseFlow
                .collect { lst ->
                    if (lst != null) {
                        Log.d("TAG", "bindObserversCheckSize: first $lst")
                        // Writes the purchased flag on a background dispatcher. A non-empty
                        // purchase list means purchased.
                        launch(Dispatchers.Default) {
                            if (lst.isNotEmpty()) {
                                AppDialogs.setPurchased(
                                    context,
                                    true
                                )
                            } else {
                                AppDialogs.setPurchased(
                                    context,
                                    false
                                )
                            }

                            // After requerying billing, the flag is set again from the same lst,
                            // not from the query result.
                            billingViewModel.billingManager.startConnectionAndQuery(false) { _ ->

                                AppDialogs.setPurchased(
                                    context,
                                    lst.isNotEmpty()
                                )
                                // LiveData.value may only be set on the main thread, so the update
                                // is posted back to Main.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    repoViewModel.repository.shouldRemoveAds.value =
                                        AppDialogs.isPurchased(context)
                                }
                            }
                        }
                    }
                }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // Reacts to every emission of the product details map. The one-time product is looked
            // up by its key.
            billingViewModel.billingManager.productDetails.collect { map ->
                Log.d("BillingClient", "premiumOpsSetiingsResponse: $map")

                val valueOneTimePurchase =
                    map["eye_color_changer_remove_adds"]
                if (valueOneTimePurchase != null) {
                    premiumPurchase = valueOneTimePurchase
                    Log.d(
                        "BillingClient",
                        "premiumOpsCheckValueOneTimePurchase: $valueOneTimePurchase"
                    )
                    lifecycleScope.launch(Dispatchers.Main) { // To update the UI
                        // When the offer has a price, the repository price string becomes
                        // "<formatted price>/- (<one-time purchase label>)". This is the text
                        // passed to the purchase dialogs.
                        if (valueOneTimePurchase.oneTimePurchaseOfferDetails?.formattedPrice != "") {
                            setPurchaseFlag(true)
                            val attempt =
                                valueOneTimePurchase.oneTimePurchaseOfferDetails?.formattedPrice
                            repoViewModel.repository
                                .setPriceStringOneTime("$attempt/- (${getString(R.string.onetimepurchase)})")
                            setPurchaseFlag(true)
                        }
                        // The purchase dialog opens on each emission that contains the product.
                        // Confirming it launches the billing flow for that product.
                        activity?.let { act ->
                            AppUpdateHelper.showPurchaseDialog(
                                act,
                                repoViewModel.repository.priceStringOneTime,
                                false
                            ) {
                                activity?.let { launchActivity ->
                                    billingViewModel.launchBillingFlow(
                                        valueOneTimePurchase,
                                        null,
                                        launchActivity,
                                        ""
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // Independent startup query with the true argument. A null or empty result marks the app
        // as not purchased.
        lifecycleScope.launch(Dispatchers.Default) {
            billingViewModel.billingManager.startConnectionAndQuery(
                true
            ) { billingResult ->
                if (!billingResult.isNullOrEmpty()) {

                    AppDialogs.setPurchased(
                        context,
                        true
                    )
                } else {
                    AppDialogs.setPurchased(
                        context,
                        false
                    )
                }

                // Posted to Main for the same reason as the collector above. The LiveData value is
                // read back from AppDialogs, not from the query result.
                lifecycleScope.launch(Dispatchers.Main) {
                    repoViewModel.repository.shouldRemoveAds.value =
                        context?.let { AppDialogs.isPurchased(it) }!!
                }
            }
        }
    }

    /**
     * Ignores its argument and rereads the purchased flag. It only hides the native container; it
     * is made visible again only by the AdMob callback in onPreDraw.
     */
    private fun onRemoveAdsChanged(removeAds: Boolean?) {
        ActivityHelper.withActivity(this) {
            if (AppDialogs.isPurchased(context)) {
                binding?.includedHome?.includedLayout?.nativeAdContainer?.visibility = View.GONE
            }
        }
    }

    /**
     * Shared by the eye lens and eyebrow buttons. Both open the same gallery, and only
     * pendingAction tells them apart.
     */
    private fun requestStoragePermission() {
        activity?.let {
            AppDialogs.checkPermission(
                it,
                PermissionGroup.Storage
            ) { permitted ->
                if (permitted) {
                    openGallery()
                }
            }
        }
    }

    /**
     * onClick sets three of these values in this file: EyeLensClick, LiveCameraClick and
     * EyeBrowChangerClick. Readers use getPendingAction().
     */
    enum class ClickAction {
        EyeLensClick,
        RalsaVioClick,
        BackgroundClick,
        LiveCameraClick,
        EyeBrowChangerClick,
        Default
    }


    /**
     * Read by startLiveCamera. Written only by setPremium from the FeatureFlags callbacks.
     */
    fun isPremium(): Boolean {
        return premium
    }

    fun setPremium(q1: Boolean) {
        this.premium = q1
    }

    /**
     * Set to true when the one-time product has a price.
     */
    fun setPurchaseFlag(s: Boolean) {
        this.purchaseFlag = s
    }


    /**
     * Each branch catches and drops every exception, so a failed launch is silent. btnMyWork opens
     * its screen with a fade. It neither sets pendingAction nor asks for a permission.
     */
    override fun onClick(v: View) {
        when (v.id) {

            R.id.btnEyeLensEditor -> {
                try {
                    pendingAction = ClickAction.EyeLensClick
                    requestStoragePermission()
                } catch (ignored: Exception) {
                }
            }

            R.id.btnLiveCamera -> {
                try {
                    pendingAction = ClickAction.LiveCameraClick
                    startLiveCamera()
                } catch (ignored: Exception) {
                }
            }

            R.id.btnEyeBrowChanger -> {
                try {

                    pendingAction = ClickAction.EyeBrowChangerClick
                    requestStoragePermission()
                } catch (ignored: Exception) {
                }
            }

            R.id.btnMyWork -> {
                try {
                    val intent = Intent(context, WorkDoneActivity_New::class.java)
                    startActivity(intent)
                    activity?.overridePendingTransition(R.anim.fade_in, R.anim.fadeout)
                } catch (ignored: Exception) {
                }
            }

        }
    }


    /**
     * Skipped entirely once the app is purchased, so the premium button appears only for unpaid
     * users. It runs only because setHasOptionsMenu(true) is called in onPreDraw. The first menu
     * item's action view opens the purchase dialog and carries three rings.
     */
    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (AppDialogs.isPurchased(context))
            return
        inflater.inflate(R.menu.premium_menu, menu)
        val premiumMenu = menu.getItem(0)
        val premiumMenuView = premiumMenu.actionView
        if (premiumMenuView != null) {
            premiumMenuView.setOnClickListener { v ->
                onPremiumButtonClick(v)
            }
            // The rings start at 0, 100 and 300 ms, each cycling every 1400 ms, so they pulse one
            // after another.
            premiumMenuView.findViewById<View>(R.id.viewToRipple11)
                .startAnimation(createRippleAnimation(1400))
            premiumMenuView.findViewById<View>(R.id.viewToRipple11).visibility = View.VISIBLE

            Handler(Looper.getMainLooper()).postDelayed({
                ActivityHelper.withActivity(this) {
                    premiumMenuView.findViewById<View>(R.id.viewToRipple22)
                        .startAnimation(createRippleAnimation(1400))
                    premiumMenuView.findViewById<View>(R.id.viewToRipple22).visibility = View.VISIBLE
                }
            }, 100)
            Handler(Looper.getMainLooper()).postDelayed({
                ActivityHelper.withActivity(this) {
                    premiumMenuView.findViewById<View>(R.id.viewToRipple33)
                        .startAnimation(createRippleAnimation(1400))
                    premiumMenuView.findViewById<View>(R.id.viewToRipple33).visibility = View.VISIBLE
                }
            }, 300)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Each child grows from 0 to full size around the view's center while alpha goes from 2 toward
     * 0. The set's shared DecelerateInterpolator and duration apply to both children. Repeats are
     * set on each child. With fillAfter false, the view returns to its untransformed state when
     * the animation ends.
     */
    fun createRippleAnimation(duration: Long): AnimationSet {
        val scale =
            ScaleAnimation(0f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        val alpha = AlphaAnimation(2f, 0f)

        scale.repeatCount = ScaleAnimation.INFINITE
        alpha.repeatCount = ScaleAnimation.INFINITE

        val animationSet = AnimationSet(true)
        animationSet.addAnimation(scale)
        animationSet.addAnimation(alpha)
        animationSet.interpolator = DecelerateInterpolator()
        animationSet.fillAfter = false
        animationSet.duration = duration

        return animationSet
    }

    /**
     * Requires a non-null view because of the !!. The dialog's confirm action launches billing
     * only if premiumPurchase has already been delivered; otherwise it does nothing.
     */
    private fun onPremiumButtonClick(view: View?) {
        AppUpdateHelper.preventDoubleClick(view!!)
        AppUpdateHelper.logScreenEvent("", "BtnPremiumClick")
        activity?.let { activity ->
            AppUpdateHelper.showPurchaseDialog(
                activity,
                repoViewModel.repository.priceStringOneTime,
                true
            ) {
                premiumPurchase?.let { productDetails ->
                    getActivity()?.let { act ->
                        billingViewModel.launchBillingFlow(
                            productDetails,
                            null,
                            act,
                            ""
                        )
                    }
                }
            }
        }
    }

    /**
     * Called from onPreDraw with the view; its body is empty.
     */
    private fun onTipClick(view: View?) {

    }


    /**
     * Inflated without attaching to the container; the fragment manager adds the returned root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ContentHomeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Settings opens SettingsActivity, and home finishes the activity. In both cases the result
     * still comes from super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Handle item selection
        if (item.itemId == R.id.action_settings) {
            val intent = Intent(context, SettingsActivity::class.java)
            startActivity(intent)
        }

        if (item.itemId == android.R.id.home) {
            activity?.finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Empty, so tapping a slide does nothing even though every slide registers this listener.
     */
    override fun onSliderClick(slider: BaseSliderView) {
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Returns true for every item, so a navigation item is marked selected and nothing else
     * happens.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return true
    }

    /**
     * All setup waits for the first pre-draw. The listener removes itself first, so the setup runs
     * once per view. Returning true lets that frame draw. Click listeners are attached last, so
     * the buttons do nothing until the whole sequence has run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    view.viewTreeObserver.removeOnPreDrawListener(this)
                    activity?.let { act ->
                        AppUpdateHelper.checkForAppUpdate(act)
                    }
                    setHasOptionsMenu(true)
                    loadConsentForm()
                    registerBackCallback()


                    try {
                        // The load result arrives through callbacks that set premium. Any
                        // exception thrown while starting the load is dropped, and premium stays
                        // false.
                        FeatureFlags.getInstance()
                            .load(
                                activity,
                                "niceeyeslive",
                                object : FeatureFlags.FeatureCallback {
                                    override fun failure(t: Throwable) {
                                        setPremium(false)
                                    }

                                    override fun success() {
                                        setPremium(true)
                                    }
                                })
                    } catch (ignored: Exception) {
                    }


                    // Fades the root to full opacity over 500 ms. The ViewPropertyAnimator starts
                    // on its own without a start() call.
                    view.animate().alpha(1f).setDuration(500)
                        .setInterpolator(AccelerateInterpolator())


                    (activity as MainActivity)
                        .setSupportActionBar(view.findViewById(R.id.toolbar))
                    (activity as MainActivity).setSupportActionBar(
                        view.findViewById(R.id.toolbar)
                    )


                    // The color is read from com.brirato.niceeyesfree.R, not from the R imported
                    // for layouts and strings.
                    view.findViewById<Toolbar>(R.id.toolbar)?.setTitleTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            activity as MainActivity,
                            com.brirato.niceeyesfree.R.color.white
                        )
                    )
                    setupSlider()
                    onTipClick(view)
                    observeViewModels()

                    // The home native ad is shown in admobNative. The included nativeAdContainer
                    // is made visible only when the AdMob path delivered the ad.
                    val adContainer = view.findViewById<FrameLayout>(R.id.admobNative)
                    activity?.let { activity->
                        MyAdsManager.getInstance().showNativeAd(
                            activity,
                            getString(R.string.HomeNative),
                            getString(R.string.Facebook_Native_ID),
                            adContainer,
                            R.layout.admob_native_layout_languages,
                            R.layout.facebook_native_layout,
                            false,
                            2
                        ){adView, isAdmob ->
                            if (isAdmob){
                                ActivityHelper.withActivity(this@HomeFragment){activity->
                                    binding?.includedHome?.includedLayout?.nativeAdContainer?.visibility =
                                        View.VISIBLE
                                }

                            }
                        }
                    }

                    // Preloads the exit ad without inflating it. Storing it in the repository is
                    // what makes handleBackPressed pick the bottom sheet. Clearing the loading
                    // flag and setting the callback LiveData to true tell observers that it has
                    // arrived.
                    MyAdsManager.getInstance().loadExitNativeAdOnlyWithOutInflate(activity, getString(R.string.Exit_Native)){nativeAd ->
                        repoViewModel.repository.existNativeAd = nativeAd
                        repoViewModel.repository.exitNativeAdLoading = false
                        repoViewModel.repository.getExitNativeAdLoadedCallback()?.value = true
                    }


                    // The four feature buttons are routed to this fragment's onClick. The included
                    // layout is reached through nullable bindings, so a missing include leaves
                    // them without listeners.
                    binding?.let { v ->
                        val childBinding = v.includedHome?.includedLayout
                        childBinding?.apply {
                            btnEyeLensEditor.setOnClickListener(this@HomeFragment)
                            btnLiveCamera.setOnClickListener(this@HomeFragment)
                            btnEyeBrowChanger.setOnClickListener(this@HomeFragment)
                            btnMyWork.setOnClickListener(this@HomeFragment)
                        }
                    }



                    return true
                }
            })
    }

}

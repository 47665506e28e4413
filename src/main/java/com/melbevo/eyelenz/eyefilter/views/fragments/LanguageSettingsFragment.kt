/*
 * Shows the language picker: it preselects the device's current locale, lets the user tap a
 * language, and on Done saves it, applies the app locale and navigates to the main screen. A
 * native ad is held in the shared AdViewModel's repository. It is shown right away if already
 * loaded, filled in later when the load LiveData emits, and hidden once a purchase is recorded.
 * Back presses use a two-tap exit.
 */
package com.melbevo.eyelenz.eyefilter.views.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.ui.styles.PreferenceStore
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nextgen.eye.color.changer.lense.photoeditor.R
import app.core.AppDialogs
import adapters.LanguageAdapter
import app.ui.binding.LanguageSettingsBinding
import viewmodel.AdViewModel
import helpers.ActivityHelper
import app.model.LanguageOption
import app.media.LanguageCatalog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale

@Suppress("DEPRECATION", "KotlinConstantConditions")
class LanguageSettingsFragment : Fragment() {

    /**
     * Assigned in onCreateView and read null-safely everywhere else.
     */
    var binding: LanguageSettingsBinding? = null
        private set
    private val viewModel: AdViewModel by sharedViewModel()
    var languageAdapter: LanguageAdapter? = null
        private set
    /**
     * Set only by tapping a row; while null, Done saves nothing new and just applies whatever is
     * stored.
     */
    var selectedLanguage: LanguageOption? = null
    /**
     * True for 2000 ms after a first back press; a second press in that window finishes the
     * activity.
     */
    private var exitPending = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        binding = LanguageSettingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        try {
            PreferenceStore.getInstance(context)?.putString("selectedLanguage", context?.let { getCurrentLocale(it) }?.language)
        } catch (e: Exception) {
        }
        val currentBinding = binding ?: return
        // Registered against viewLifecycleOwner so it goes away with the view; back clears
        // "LanguageDisplayed", whereas Done sets it.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                PreferenceStore.getInstance(context).putBoolean("LanguageDisplayed", false)
                handleBackPress()
            }
        })
        val languages = LanguageCatalog.languages
        currentBinding.languageList.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        // Maps the tapped position to the LanguageCatalog entry and highlights it by code; an
        // out-of-range position throws and is swallowed.
        languageAdapter = LanguageAdapter { position ->
            try {
                selectedLanguage = languages[position]
                languageAdapter?.selectLanguage(selectedLanguage?.code ?: return@LanguageAdapter)
            } catch (e: Exception) {
            }
        }
        currentBinding.languageList.adapter = languageAdapter
        languageAdapter?.selectLanguage(PreferenceStore.getInstance(context)?.getString("selectedLanguage")!!)
        // Scrolls so the preselected row is visible when the list opens.
        currentBinding.languageList.scrollToPosition(languageAdapter?.selectedPosition!!)
        observeAds()

        // Hides the ad card whenever remove-ads state changes and a purchase is recorded.
        viewModel.repository.shouldRemoveAds.observe(viewLifecycleOwner) {
            ActivityHelper.withActivity(this) {
                if (AppDialogs.isPurchased(context)) binding?.cardContainer?.visibility = View.GONE
            }
        }
        currentBinding.btnSave.setOnClickListener { onDoneClicked(it) }
        when {
            AppDialogs.isPurchased(context) -> currentBinding.cardContainer.visibility = View.GONE
            viewModel.repository.languagesNativeAd != null -> {
                currentBinding.cardContainer.visibility = View.VISIBLE
                populateNativeAd(viewModel.repository.languagesNativeAd, binding?.includedAdmob?.nativeAdView)
            }
        }
    }

    /**
     * On API 24+ the first entry of the locale list is used, e.g. [fr-FR, en-US] gives fr-FR, so
     * "fr" is stored; older versions read the single locale field.
     */
    fun getCurrentLocale(context: Context): Locale =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.resources.configuration.locales[0]
        else @Suppress("DEPRECATION") context.resources.configuration.locale

    private fun observeAds() {
        binding ?: return
        // If the LiveData is null nothing is observed; each emission repopulates the ad view.
        viewModel.repository.languagesNativeAdLoaded?.observe(
            viewLifecycleOwner
        ) {
            populateNativeAd(viewModel.repository.languagesNativeAd, binding?.includedAdmob?.nativeAdView)
        }
    }

    private fun onDoneClicked(view: View) {
        PreferenceStore.getInstance(context).putBoolean("LanguageDisplayed", true)
        selectedLanguage?.let { saveSelectedLanguage(it) }
        // Runs after saving so the locale is applied from the new preference; both steps are
        // skipped if the fragment is detached.
        AppDialogs.applyAppLocale(activity ?: return)
        AppDialogs.openTab(activity ?: return, R.id.action_language_to_main_screen)
    }

    private fun saveSelectedLanguage(option: LanguageOption) {
        PreferenceStore.getInstance(context).getString("isThemeEnable")
        PreferenceStore.getInstance(context)?.putString("selectedLanguage", option.code)
        PreferenceStore.getInstance(context)?.putString("selectedLanguageName", option.displayName)
        PreferenceStore.getInstance(context)
            .putString("selectedLanguage", option.code)
    }

    private fun handleBackPress() {
        // Example: a press at t=0 shows the toast, a press at t=1.5s finishes, and a press at
        // t=2.5s shows the toast again.
        if (exitPending) {
            activity?.finish()
        } else {
            exitPending = true
            Toast.makeText(context, getString(R.string.tap_again_to_exit), Toast.LENGTH_SHORT).show()
            // Handler() binds to the calling thread's looper, here the main thread, so the reset
            // runs there.
            Handler().postDelayed({ exitPending = false }, 2000)
        }
    }

    /**
     * Populates and shows a native ad in the provided NativeAdView.
     */
    fun populateNativeAd(nativeAd: NativeAd?, view: NativeAdView?) {
        // Nothing is shown unless both the ad and its view exist.
        if (view == null || nativeAd == null) return
        try {
            // Asset views are found in the included layout's root and registered on the
            // NativeAdView so the ads SDK can bind and track them.
            val adView = binding?.includedAdmob?.root ?: return
            view.mediaView = adView.findViewById(R.id.media_view)
            view.headlineView = adView.findViewById(R.id.ad_headline)
            view.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            view.iconView = adView.findViewById(R.id.ad_app_icon)
            view.bodyView = adView.findViewById(R.id.ad_body)
            // Makes images the SDK adds to the media view fit inside it with their aspect ratio
            // kept.
            view.mediaView?.setOnHierarchyChangeListener(object :
                android.view.ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View?, child: View?) {
                    if (child is android.widget.ImageView) {
                        child.scaleType = android.widget.ImageView.ScaleType.CENTER_INSIDE
                        child.adjustViewBounds = true
                    }
                }

                override fun onChildViewRemoved(parent: View?, child: View?) {}
            })
            (view.headlineView as TextView).text = nativeAd.headline
            (view.bodyView as TextView).text = nativeAd.body
            (view.headlineView as TextView).isSelected = true
            // INVISIBLE keeps the button's layout space when the ad has no call to action.
            if (nativeAd.callToAction == null) {
                view.callToActionView?.visibility = View.INVISIBLE
            } else {
                view.callToActionView?.visibility = View.VISIBLE
                (view.callToActionView as TextView).text = nativeAd.callToAction
            }
            if (nativeAd.icon == null) {
                view.iconView?.visibility = View.INVISIBLE
            } else {
                (view.iconView as android.widget.ImageView).setImageDrawable(
                    nativeAd.icon?.drawable
                )
                view.iconView?.visibility = View.VISIBLE
            }
            // Makes the card visible before the ad is attached.
            binding?.cardContainer?.visibility = View.VISIBLE
            // Called after every asset is registered and filled so the SDK associates them with
            // this ad; cast failures fall to the empty catch.
            view.setNativeAd(nativeAd)
            view.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }
}

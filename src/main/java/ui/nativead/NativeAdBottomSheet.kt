/*
 * Builds the home screen's exit bottom sheet from ExitDialogBinding. It fills the sheet's included
 * native-ad view from the AdViewModel it shares with the host activity, and its tap-to-exit
 * control finishes that activity.
 */
package ui.nativead

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ExitDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import viewmodel.AdViewModel

/**
 * Exit sheet of the home screen: shows the exit native ad kept in the repository; "tap to exit"
 * closes the app.
 */
class NativeAdBottomSheet : BottomSheetDialogFragment() {
    private val adViewModel: AdViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ExitDialogBinding.inflate(inflater, container, false)
        // When the repository holds no exit ad, the ad views stay as inflated and only the exit
        // control is wired.
        val ad = adViewModel.repository.existNativeAd
        val native = binding.includedNative
        if (ad != null) {
            // Each asset view is registered with the NativeAdView and given its text first, and
            // setNativeAd is called last.
            native.nativeAdView.headlineView = native.adHeadline
            native.nativeAdView.bodyView = native.adDescription
            native.nativeAdView.callToActionView = native.adCallToAction
            native.nativeAdView.iconView = native.adIcon
            native.adHeadline.text = ad.headline
            native.adDescription.text = ad.body
            native.adCallToAction.text = ad.callToAction
            // An ad with no icon, or an icon with no drawable, leaves the icon view as inflated.
            ad.icon?.drawable?.let { native.adIcon.setImageDrawable(it) }
            native.nativeAdView.setNativeAd(ad)
        }
        binding.tapToExit.setOnClickListener { activity?.finish() }
        return binding.root
    }
}

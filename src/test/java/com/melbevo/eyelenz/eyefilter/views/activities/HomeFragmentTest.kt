/*
 * Robolectric tests of MainActivity's home screen for a returning user. Preferences mark the
 * first-run and language screens as shown and pick a language, camera and media permissions are
 * granted, and frames are paused so that idling ends. The tests check the localized card text, the
 * screen each card opens and the pending click action it leaves, the purchase dialog and a store
 * purchase that hides the ads, and back presses that show either a native-ad sheet or a rating
 * dialog.
 */
package com.melbevo.eyelenz.eyefilter.views.activities

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.billing.BillingViewModel
import app.core.AppDialogs
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.melbevo.eyelenz.eyefilter.activities.SettingsActivity
import com.melbevo.eyelenz.eyefilter.editor.ActivityLive
import com.melbevo.eyelenz.eyefilter.gallery_nga.CustomGalleryActivity
import com.nextgen.eye.color.changer.lense.photoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import viewmodel.AdViewModel
import java.time.Duration

/** A returning user's home screen: cards, language, purchase, ads, back. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    // Frames are drawn only as the clock is advanced: the premium menu's endless ripple would
    // otherwise keep each idle drawing frames.
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /**
     * Runs the looper in 100 ms steps, ten per second: idle(3) takes 30 steps, covering 3 s of
     * looper time.
     */
    private fun idle(seconds: Int) = repeat(seconds * 10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun home(language: String = "en"): MainActivity {
        // apply writes to disk in the background, but the values are already readable in memory
        // when the activity is built right after.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("FirstTimeDisplayed", true)
            .putBoolean("LanguageDisplayed", true).putString("selectedLanguage", language).apply()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(3)
        // Confirms the navigation graph settled on the home destination rather than an onboarding
        // screen.
        assertEquals(R.id.nav_main, activity.getNavController()!!.currentDestination?.id)
        return activity
    }

    /**
     * The primary navigation fragment is the nav host, and its first child fragment is cast to
     * HomeFragment; the cast throws if it is anything else.
     */
    private fun homeFragment(activity: MainActivity) =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0] as HomeFragment

    @Test
    fun homeInTheStoredLanguageAndEachCardOpensItsScreen() {
        val activity = home("fr")
        val card = activity.findViewById<ViewGroup>(R.id.btnMyWork)
        // The card's second child holds its label, expected in French for the stored "fr".
        assertEquals("Mes créations", (card.getChildAt(1) as TextView).text.toString())
        fun tap(id: Int): String {
            activity.findViewById<View>(id).performClick()
            idle(1)
            return shadowOf(activity).nextStartedActivity.component!!.className
        }
        assertEquals(CustomGalleryActivity::class.java.name, tap(R.id.btnEyeLensEditor))
        // The eye lens card opens the gallery first, and HomeFragment records which card asked, as
        // read back through getPendingAction.
        assertEquals(HomeFragment.ClickAction.EyeLensClick, HomeFragment.getPendingAction())
        assertEquals(CustomGalleryActivity::class.java.name, tap(R.id.btnEyeBrowChanger))
        assertEquals(HomeFragment.ClickAction.EyeBrowChangerClick, HomeFragment.getPendingAction())
        assertEquals(ActivityLive::class.java.name, tap(R.id.btnLiveCamera))
        assertEquals(WorkDoneActivity_New::class.java.name, tap(R.id.btnMyWork))
        // Settings is reached through the options handler with a fake menu item, so no menu is
        // rendered.
        homeFragment(activity).onOptionsItemSelected(RoboMenuItem(R.id.action_settings))
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }


    @Test
    fun purchaseDialogShowsThePriceBuyingEndsUnpaidAndAStorePurchaseRemovesAds() {
        val activity = home()
        // Once home has settled, the purchase dialog is expected to be the latest dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("\$2.99/- (one-time purchase)", shadowOf(dialog).let { dialog.findViewById<TextView>(android.R.id.message)!!.text.toString() })
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1)
        // Tapping buy does not mark the app purchased by itself, and the native ad container stays
        // visible.
        assertFalse(AppDialogs.isPurchased(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nativeAdContainer).visibility)

        // A purchase handed in by the store removes the ads.
        val billing = ViewModelProvider(activity)[BillingViewModel::class.java].billingManager
        // Response code 0 is the billing library's OK code; the purchase goes straight to the
        // billing manager's listener.
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(Purchase("token", true)))
        // The flag is written on a background dispatcher and shown from the main thread.
        assertTrue(Screens.waitFor { activity.findViewById<View>(R.id.nativeAdContainer).visibility == View.GONE })
        assertTrue(AppDialogs.isPurchased(activity))
    }

    @Test
    fun backShowsTheExitSheetWithAnAdAndTheRateDialogWithout() {
        val activity = home()
        // The purchase dialog shown at start is dismissed first, before back is pressed.
        ShadowDialog.getLatestDialog()?.dismiss()
        activity.onBackPressedDispatcher.onBackPressed()
        idle(1)
        // The native-ad sheet is looked for among the home fragment's own child fragments.
        assertNotNull(homeFragment(activity).childFragmentManager.fragments.firstOrNull { it is ui.nativead.NativeAdBottomSheet })

        // Clearing the cached native ad makes the next back press show the rating dialog instead
        // of the sheet.
        ViewModelProvider(activity)[AdViewModel::class.java].repository.existNativeAd = null
        activity.onBackPressedDispatcher.onBackPressed()
        idle(1)
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.customRatingBar))
    }
}

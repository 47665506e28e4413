/*
 * Drives AppDialogs and the settings screen on a plain themed AppCompatActivity. The permission
 * prompt's allow button must start the permission library's activity, and a later check, once the
 * camera grant exists, must report true exactly once. A two-star rating in the exit dialog must
 * start a SENDTO intent, finish the activity and store isAlreadyRated. The settings back button
 * must finish its screen.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import com.melbevo.eyelenz.eyefilter.activities.SettingsActivity
import com.nextgen.eye.color.changer.lense.photoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppDialogsTest {
    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the not-yet-created activity, before setup runs onCreate, so dialogs
        // inflated later resolve the app's theme attributes.
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    @Test
    fun permissionPromptAsksThenTheGrantIsReported() {
        // Registers the permission library's content provider in the test process before any
        // prompt is built.
        Robolectric.setupContentProvider(TedPermissionProvider::class.java)
        val activity = activity()
        val answers = mutableListOf<Boolean>()
        AppDialogs.checkPermission(activity, PermissionGroup.Camera) { answers.add(it) }
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        prompt.findViewById<android.view.View>(R.id.btnAllowPermission).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("com.gun0912.tedpermission.TedPermissionActivity",
            shadowOf(RuntimeEnvironment.getApplication() as Application).nextStartedActivity.component!!.className)

        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(android.Manifest.permission.CAMERA)
        // The first call only showed the prompt and added nothing, so after the grant the list
        // must hold a single true. The callback must run before this call returns.
        AppDialogs.checkPermission(activity, PermissionGroup.Camera) { answers.add(it) }
        assertEquals(listOf(true), answers)
    }

    @Test
    fun exitDialogLowRatingMailsFeedbackAndFinishes() {
        val activity = activity()
        AppDialogs.showExitRateDialog(activity, false) {}
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<com.melbevo.eyelenz.eyefilter.custom_view.CustomRatingView>(R.id.customRatingBar).rating = 2f
        // Two seconds of looper time let delayed work posted after the rating run before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals("android.intent.action.SENDTO", shadowOf(activity).nextStartedActivity.action)
        assertTrue(activity.isFinishing)
        assertTrue(app.ui.styles.PreferenceStore.getInstance(activity).getBoolean("isAlreadyRated"))
    }

    @Test
    fun settingsScreenGoesBack() {
        val settings: Activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.btn_back).performClick()
        assertTrue(settings.isFinishing)
    }
}

/*
 * Robolectric tests of HomeActivity, with a content provider registered under the media authority
 * that lists one photo path. The main flow taps an editor card and then the gallery bar's buttons;
 * home starts Pix for a result, the test clicks the single photo, passes Pix's result back, and
 * checks that home starts the card's editor with the path in myData and isFromCamera false. A
 * permission test refuses the camera and gallery prompts twice each and then expects no further
 * prompt. Other tests open My Work and settings, and follow the back sheet's rate button to the
 * store page.
 */
package com.melbevo.eyelenz.eyefilter.views.activities

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.GridView
import androidx.appcompat.app.AlertDialog
import com.gun0912.tedpermission.TedPermissionActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils.MainWorkingActivity_New
import com.melbevo.eyelenz.eyefilter.eyeframes.ChooseEyeFrame
import com.melbevo.eyelenz.eyefilter.eyelashes.activity.CropActivityEyeLashes
import com.melbevo.eyelenz.eyefilter.gallery_nga.pix.Pix
import com.melbevo.eyelenz.eyefilter.hair_style.hair_changer.CroperView
import com.melbevo.eyelenz.eyefilter.views.SettingActivity
import com.nextgen.eye.color.changer.lense.photoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The older home: each editor card's gallery bar, the Pix picker, and the card's editor with the photo. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /** The device's one photo, as MediaStore lists it. */
    class Photos : ContentProvider() {
        /**
         * Always reports a successful start, so the provider is ready as soon as it is created.
         */
        override fun onCreate() = true
        /**
         * Ignores every argument and returns one row with PHOTO in the DATA column, whatever the
         * picker asks.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(PHOTO)) }
        /**
         * The write methods answer with null or with zero changed rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private lateinit var home: HomeActivity

    /**
     * Each idle advances the main looper clock by one second and runs whatever is due within it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Clicks a view of the home screen, then idles so that the work the click posts can run.
     */
    private fun click(id: Int) {
        home.findViewById<View>(id).performClick()
        idle()
    }

    @Before
    fun setUp() {
        // With media access granted, the gallery buttons go straight to Pix rather than to a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        // "media" is MediaStore's authority, so MediaStore image queries reach Photos.
        Robolectric.buildContentProvider(Photos::class.java).create("media")
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /** Taps the gallery bar's buttons, picks the photo in Pix and hands Pix's result back to home. */
    private fun pickFromCard(card: Int, vararg bar: Int): Intent {
        click(card)
        bar.forEach { click(it) }
        // The recorded request also carries the intent that receiveResult needs as its key.
        val pick = shadowOf(home).nextStartedActivityForResult
        assertEquals(Pix::class.java.name, pick.intent.component!!.className)
        val pix = Robolectric.buildActivity(Pix::class.java, pick.intent).setup().get()
        // Position 0 is the only row Photos returns.
        pix.findViewById<GridView>(android.R.id.list).performItemClick(null, 0, 0)
        assertTrue(pix.isFinishing)
        // Hands Pix's result code and data back to home as if Pix had returned, after which home
        // starts the editor.
        shadowOf(home).receiveResult(pick.intent, shadowOf(pix).resultCode, shadowOf(pix).resultIntent)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(PHOTO, next.getStringExtra("myData"))
        // Because the default is true, this also fails when the extra is missing.
        assertFalse(next.getBooleanExtra("isFromCamera", true))
        return next
    }

    @Test
    fun eachEditorCardOpensItsScreenWithThePickedPhoto() {
        assertEquals(MainWorkingActivity_New::class.java.name, pickFromCard(R.id.btnEyeLensEditor, R.id.constraintLayout5).component!!.className)
        assertEquals(ChooseEyeFrame::class.java.name, pickFromCard(R.id.btnEyeFrameEditor, R.id.constraintLayout5).component!!.className)
        assertEquals(CroperView::class.java.name, pickFromCard(R.id.btnHairChangerEdittorHome, R.id.constraintLayout5).component!!.className)
        // eyelashes: Shapes (constraintLayout2) sends typeActivity 1, Stickers (constraintLayout5) sends 2
        val shapes = pickFromCard(R.id.btnEyeLashesEditor, R.id.constraintLayout2, R.id.constraintLayout5)
        assertEquals(CropActivityEyeLashes::class.java.name, shapes.component!!.className)
        assertEquals(1, shapes.getIntExtra("typeActivity", 0))
        // The Stickers mode is chosen in the same way, so constraintLayout5 is tapped twice here.
        assertEquals(2, pickFromCard(R.id.btnEyeLashesEditor, R.id.constraintLayout5, R.id.constraintLayout5).getIntExtra("typeActivity", 0))
    }

    /** Refuses the permission prompt home opened last: its rationale (if any), the system request, its
     * settings note (if any). */
    private fun refuse(permission: String) {
        // Taken from the application, where the start of the permission activity is recorded.
        val prompt = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TedPermissionActivity::class.java.name, prompt.component!!.className)
        val ted = Robolectric.buildActivity(TedPermissionActivity::class.java, prompt).setup().get()
        (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing }?.getButton(AlertDialog.BUTTON_NEGATIVE)?.performClick()
        // The system request is reported as denied straight to the permission activity, with no
        // system dialog shown.
        ted.onRequestPermissionsResult(TedPermissionActivity.REQ_CODE_PERMISSION_REQUEST, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_DENIED))
        (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing }?.getButton(AlertDialog.BUTTON_NEGATIVE)?.performClick()
        idle()
    }

    @Test
    fun aRefusedCameraOrGalleryIsAskedOnceMoreThenNoLonger() {
        Robolectric.setupContentProvider(TedPermissionProvider::class.java)
        // Media access is revoked here, undoing the grant made in setUp.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.READ_MEDIA_IMAGES")
        for ((button, permission) in listOf(R.id.constraintLayout2 to "android.permission.CAMERA",
                R.id.constraintLayout5 to "android.permission.READ_MEDIA_IMAGES")) {
            click(R.id.btnEyeLensEditor)
            click(button)
            // Two refusals in a row for the same button and permission.
            refuse(permission)
            refuse(permission)
            // generateSequence drains every recorded start until none is left; none of them may be
            // another permission prompt.
            val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            assertFalse(started.any { it.component?.className == TedPermissionActivity::class.java.name })
        }
    }

    @Test
    fun myWorkAndSettingsOpenTheirScreens() {
        click(R.id.btnMyWork)
        assertEquals(WorkDoneActivity_New::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        click(R.id.btnSetting)
        assertEquals(SettingActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun backShowsTheExitSheetWhoseRateButtonLeadsToTheStorePage() {
        home.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_rateus).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val store = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link is built from the running package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + home.packageName, store.dataString)
    }

    companion object {
        /**
         * The path Photos returns, expected back as the editor's myData extra.
         */
        const val PHOTO = "/sdcard/DCIM/face.jpg"
    }
}

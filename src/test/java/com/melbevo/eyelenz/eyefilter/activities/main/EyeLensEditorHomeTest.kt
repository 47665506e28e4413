/*
 * Checks the home screen's buttons. The gallery button launches a wrapped ACTION_GET_CONTENT
 * request, and an OK result opens MainWorkingActivity_New. The creations button opens
 * WorkDoneActivity_New. Rate us, once its dialog is confirmed, opens a store page built from the
 * package name. A cancelled pick or capture starts nothing. An accepted pick hands the editor the
 * picked file's path, and an accepted capture hands it the file named as the camera's output.
 */
package com.melbevo.eyelenz.eyefilter.activities.main

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.melbevo.eyelenz.eyefilter.FacePicture
import com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils.MainWorkingActivity_New
import com.melbevo.eyelenz.eyefilter.views.activities.WorkDoneActivity_New
import com.nextgen.eye.color.changer.lense.photoeditor.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EyeLensEditorHomeTest {
    @Test
    fun galleryCreationsAndRateButtonsDoWhatTheirHandlersSay() {
        // The media permission is granted before the screen is built, so the gallery button finds
        // it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        val home = Robolectric.buildActivity(EyeLensEditorHome::class.java).setup().get()
        val idle = { shadowOf(Looper.getMainLooper()).idle() }

        home.findViewById<View>(R.id.btn_import_gallery).performClick()
        val pick = shadowOf(home).nextStartedActivityForResult
        // The started intent carries the real request in EXTRA_INTENT, and that inner intent must
        // be ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // Even an OK result whose Intent has no data must open the editor.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, Intent())
        assertEquals(MainWorkingActivity_New::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        home.findViewById<View>(R.id.btn_creation).performClick()
        assertEquals(WorkDoneActivity_New::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        home.findViewById<View>(R.id.btn_rateus).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("https://play.google.com/store/apps/details?id=" + home.packageName, shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    fun theEditorGetsThePickedPhotoOrTheCaptureAndCancelOpensNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        val home = Robolectric.buildActivity(EyeLensEditorHome::class.java).setup().get()
        val photo = FacePicture.save(File(home.cacheDir, "picked.png"))

        home.findViewById<View>(R.id.btn_import_gallery).performClick()
        val pick = shadowOf(home).nextStartedActivityForResult
        // Drops the picker launch from the queue, so the null check below sees only what the
        // cancel result starts.
        shadowOf(home).clearNextStartedActivities()
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(home).nextStartedActivity)
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The editor gets the picked file's path, not its uri, under myData.
        assertEquals(photo.path, shadowOf(home).nextStartedActivity.getStringExtra("myData"))

        // Registering a resolver for ACTION_IMAGE_CAPTURE lets the capture intent resolve to a
        // camera activity.
        shadowOf(home.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        home.findViewById<View>(R.id.btn_camera).performClick()
        val capture = shadowOf(home).nextStartedActivityForResult
        shadowOf(home).clearNextStartedActivities()
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(home).nextStartedActivity)
        // This result carries no data. The editor must still get isFromCamera and a path whose
        // FileProvider uri, under the package name plus .provider, equals the EXTRA_OUTPUT the
        // capture intent carried.
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null)
        val editor = shadowOf(home).nextStartedActivity
        assertEquals(MainWorkingActivity_New::class.java.name, editor.component!!.className)
        assertTrue(editor.getBooleanExtra("isFromCamera", false))
        assertEquals(capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT),
            FileProvider.getUriForFile(home, home.packageName + ".provider", File(editor.getStringExtra("mCurrentPhotoPath")!!)))
    }
}

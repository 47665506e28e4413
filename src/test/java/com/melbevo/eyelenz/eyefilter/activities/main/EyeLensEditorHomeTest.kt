package com.melbevo.eyelenz.eyefilter.activities.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils.MainWorkingActivity_New
import com.melbevo.eyelenz.eyefilter.views.activities.WorkDoneActivity_New
import com.nextgen.eye.color.changer.lense.photoeditor.R
import org.junit.Assert.assertEquals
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        val home = Robolectric.buildActivity(EyeLensEditorHome::class.java).setup().get()
        val idle = { shadowOf(Looper.getMainLooper()).idle() }

        home.findViewById<View>(R.id.btn_import_gallery).performClick()
        val pick = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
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
}

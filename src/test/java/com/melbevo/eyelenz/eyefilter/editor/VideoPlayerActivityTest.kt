/*
 * Checks the video player against a recording given by path. The file must be copied byte for byte
 * into the public Pictures/EyeColorChanger folder as work_video_.mp4, played from its original
 * path, kept across recreation, and deleted once the player is left and destroyed. A path with no
 * file behind it must close the loading dialog and show an error toast. Koin is stopped after each
 * test so the next test's application can start it again.
 */
package com.melbevo.eyelenz.eyefilter.editor

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import com.nextgen.eye.color.changer.lense.photoeditor.R
import com.melbevo.eyelenz.eyefilter.views.activities.Screens
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun recordedVideoIsKeptInMyWorkAndPlayed() {
        val recorded = File(RuntimeEnvironment.getApplication().cacheDir, "EyeColorChanger/rec.mp4")
        recorded.parentFile!!.mkdirs()
        // The bytes 0 to 99 make the kept copy comparable byte for byte with the recording.
        recorded.writeBytes(ByteArray(100) { it.toByte() })
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java)
            .putExtra("iin_vidfile", recorded.path)
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        val kept = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "EyeColorChanger/work_video_.mp4")
        // Three seconds of looper time let the copy and any delayed work run. Screens.waitFor then
        // polls until both the copy and the video path exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(Screens.waitFor { kept.exists() && shadowOf(controller.get().binding.videoView).videoPath != null })
        assertArrayEquals(recorded.readBytes(), kept.readBytes())
        assertEquals(recorded.path, shadowOf(controller.get().binding.videoView).videoPath)
        // turning the phone recreates the player, which still has the recording to play
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(recorded.exists())
        assertEquals(recorded.path, shadowOf(controller.get().binding.videoView).videoPath)
        controller.get().findViewById<View>(R.id.btn_back).performClick()
        // The recording may be removed only after the back click and the full pause, stop and
        // destroy sequence.
        controller.pause().stop().destroy()
        assertFalse(recorded.exists())
    }

    @Test
    fun aRecordingThatCannotBeKeptClosesTheLoadingDialog() {
        val missing = File(RuntimeEnvironment.getApplication().cacheDir, "EyeColorChanger/gone.mp4")
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java)
            .putExtra("iin_vidfile", missing.path)
        Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        // Read right after setup, the latest dialog is the loading dialog, which must still be
        // showing.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        // Three seconds of looper time are enough for the failed copy to dismiss the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(loading.isShowing)
        assertEquals("An error occurred", ShadowToast.getTextOfLatestToast())
    }
}

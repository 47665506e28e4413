/*
 * Drives the live camera screen ActivityLive. A saved portrait path goes into the camera.image
 * system property and a pass-through H.264 encoder is registered. The preview SurfaceView's
 * callbacks are then fired with a proxy SurfaceHolder. The first test picks blue, then green,
 * checks the iris colour in captured PNGs, opens the viewer from the thumbnail, and records a
 * video that the player copies into the pictures folder. The second blocks that folder with a file
 * and expects a failure toast. The third builds the screen without this setup and follows the
 * missing-camera dialogs.
 */
package com.melbevo.eyelenz.eyefilter.editor

import android.Manifest
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PixelFormat
import android.media.MediaFormat
import android.os.Environment
import android.os.Looper
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.GridView
import com.melbevo.eyelenz.eyefilter.FacePicture
import com.nextgen.eye.color.changer.lense.photoeditor.R
import org.junit.After
import solderia.EyeColorChooserFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActivityLiveTest {
    private lateinit var controller: ActivityController<ActivityLive>
    /**
     * A getter, so every use reads the controller's activity; startWithPortraitCamera must have
     * set controller first.
     */
    private val activity get() = controller.get()

    @Before
    fun grant() {
        // Camera and audio grants exist before any ActivityLive is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    private fun startWithPortraitCamera() {
        val app = RuntimeEnvironment.getApplication()
        System.setProperty("camera.image", FacePicture.save(File(app.cacheDir, "portrait.png")).path)
        // The host's H.264 encoder: buffers big enough for a frame.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(4 shl 20, 4 shl 20) { input, output -> output.put(input) })
        controller = Robolectric.buildActivity(ActivityLive::class.java).setup()
        // The window system creates the preview surface.
        val surface = Surface(SurfaceTexture(0))
        // The proxy answers getSurface with the SurfaceTexture-backed surface and null for every
        // other method. A method with a primitive return type would therefore throw if called.
        val holder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SurfaceHolder::class.java)) { _, method, _ ->
            if (method.name == "getSurface") surface else null
        } as SurfaceHolder
        // Each registered callback gets surfaceCreated and then surfaceChanged with RGBA_8888 at
        // 1080x1920, in that order.
        shadowOf(activity.findViewById<SurfaceView>(R.id.surfaceViewPreview)).fakeSurfaceHolder.callbacks.forEach {
            it.surfaceCreated(holder)
            it.surfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920)
        }
    }

    @After
    fun clear() {
        // System properties are process-wide, so the portrait path is removed before the next test
        // starts.
        System.clearProperty("camera.image")
    }

    /**
     * One frame counts as 66 ms of looper time; for example, frames(5) advances 330 ms.
     */
    private fun frames(n: Int) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(66L * n))

    private fun capture(): Bitmap {
        activity.findViewById<View>(R.id.imagetileCamera).performClick()
        frames(1)
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EyeColorChanger")
        // The newest file by modification time is taken as the capture just made.
        val png = dir.listFiles()!!.maxByOrNull { it.lastModified() }!!
        return png.inputStream().use { BitmapFactory.decodeStream(it) }
    }

    private fun chooseColour(tab: Int, position: Int) {
        activity.findViewById<View>(R.id.imagetileEyeColor).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = activity.supportFragmentManager.fragments.filterIsInstance<EyeColorChooserFragment>().single()
        // Chooser pages are child fragments keyed by their tabid argument. The grid item is
        // clicked as a tap would click it, rather than calling the chooser's handler.
        val page = chooser.childFragmentManager.fragments.first { it.requireArguments().getInt("tabid") == tab }
        (page.view as GridView).performItemClick(null, position, position.toLong())
        frames(1)
    }

    /** The portrait's left iris, at (230, 340) of 600x800, in the captured frame. */
    private fun iris(shot: Bitmap) = shot.getPixel(230 * shot.width / 600, 340 * shot.height / 800)

    @Test
    fun framesAreShownWithColouredEyesCapturedAndRecorded() {
        startWithPortraitCamera()
        frames(2)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.surfaceViewOverlay).visibility)

        chooseColour(0, 16) // Colorize: blue
        // The capture below is taken after the activity has been through onPause and onResume.
        controller.pause().resume()
        frames(1)
        val blue = iris(capture())
        assertTrue(Color.blue(blue) > Color.red(blue) + 20 && Color.blue(blue) > Color.green(blue) + 20)
        val shotDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EyeColorChanger")
        activity.findViewById<View>(R.id.capturethumb).performClick()
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityImageViewer::class.java.name, viewer.component!!.className)
        assertTrue(File(viewer.getStringExtra("inimfile")!!).parentFile == shotDir)

        chooseColour(0, 12) // Colorize: green
        val green = iris(capture())
        assertTrue(Color.green(green) > Color.red(green) + 20 && Color.green(green) > Color.blue(green) + 20)

        activity.findViewById<View>(R.id.imagetileVideo).performClick()
        frames(5)
        // After five frames the second tap must lead to VideoPlayerActivity with a non-empty video
        // file.
        activity.findViewById<View>(R.id.imagetileVideo).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, player.component!!.className)
        val video = File(player.getStringExtra("iin_vidfile")!!)
        assertTrue(video.length() > 0)
        Robolectric.buildActivity(VideoPlayerActivity::class.java, player).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Three seconds of the player must leave work_video_.mp4 in the pictures folder with
        // exactly the recorded file's length.
        assertEquals(video.length(), File(shotDir, "work_video_.mp4").length())
    }

    @Test
    fun aCaptureThatCannotBeWrittenIsReportedNotShown() {
        // the pictures cannot be written: a file stands where their folder goes
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EyeColorChanger").apply {
            parentFile!!.mkdirs()
            writeText("")
        }
        startWithPortraitCamera()
        frames(2)
        activity.findViewById<View>(R.id.imagetileCamera).performClick()
        frames(1)
        assertEquals("Capture failed", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.capturethumb).visibility)
    }

    @Test
    fun withoutCameraTheUserIsOfferedTheOtherOne() {
        Robolectric.buildActivity(ActivityLive::class.java).setup()
        val noFront = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("No front camera", shadowOf(noFront).title)
        // Accepting the front-camera dialog must lead to the back-camera dialog.
        noFront.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("No back camera", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }
}

/*
 * Follows one eye frame from the grid of 36 to a saved picture and back out. Tapping the third
 * frame opens the photo editor with eyeframe_3 over the 600-wide portrait. Saving writes a file as
 * wide as the frame container and opens the detail screen, whose share and wallpaper actions are
 * checked. The work list must then show that single file, open it again, share it as a content URI
 * with read permission, and delete it. Screens are not launched by the system: each captured
 * intent is built with `start`, and the main looper is drained after every setup.
 */
package com.melbevo.eyelenz.eyefilter.eyeframes

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.melbevo.eyelenz.eyefilter.FacePicture
import com.nextgen.eye.color.changer.lense.photoeditor.R
import org.junit.After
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The eye-frame chain as the older home starts it: grid -> frame on the photo -> saved picture -> detail, work list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class EyeFramesChainTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Each test's app ends: Koin stops, and FileProvider forgets the roots it cached under this test's folders. */
    @After
    fun stopApp() {
        stopKoin()
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Runs every task already posted to the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The class comes from the intent's component, so only explicit intents can be started. Idling
     * after setup lets posted work finish before views are read.
     */
    private fun <T : Activity> start(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get().also { idle() }

    /**
     * Returns the intent Robolectric recorded as started from this activity, or null when there is
     * none.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    private fun screen(activity: Activity, name: String) {
        val root = activity.window.decorView
        // The decor view is drawn at its current size, so the window must already be laid out; a
        // zero size makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").apply { mkdirs() }.resolve("$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun frameThreeGoesOnThePhotoIsSavedSharedListedAndDeleted() {
        val photo = FacePicture.save(File(app.getExternalFilesDir(null), "Pictures/face.png"))
        val choose: ChooseEyeFrame = start(Intent(app, ChooseEyeFrame::class.java).putExtra("isFromCamera", false).putExtra("myData", photo.path))
        val grid = choose.findViewById<RecyclerView>(R.id.listOfEyeFrames)
        assertEquals(36, grid.adapter!!.itemCount)
        // Two seconds of looper time let delayed grid work run before the screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        screen(choose, "frames_choose")
        // Adapter position 2 is the third frame, which the editor must show as eyeframe_3.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        val editor: EyeFramePhotoEditor = start(next(choose))
        val frame = (editor.findViewById<ImageView>(R.id.frame_overlay).drawable as BitmapDrawable).bitmap
        // sameAs compares dimensions and pixels with the resource decoded the same way.
        assertTrue(frame.sameAs(BitmapFactory.decodeResource(app.resources, R.drawable.eyeframe_3)))
        // The portrait must be shown at its full 600-pixel width.
        assertEquals(600, (editor.findViewById<ImageView>(R.id.frame_photo).drawable as BitmapDrawable).bitmap.width)
        screen(editor, "frames_editor")
        editor.findViewById<View>(R.id.frame_save).performClick()

        val toDetail = next(editor)
        // The read defaults to 0, so the -1 must have been put on the intent explicitly.
        assertEquals(-1, toDetail.getIntExtra("position", 0))
        val saved = File(toDetail.getStringExtra("filepathSingle")!!)
        val container = editor.findViewById<View>(R.id.frame_container)
        // The saved picture must be exactly as wide as the frame container on screen.
        assertEquals(container.width, BitmapFactory.decodeFile(saved.path).width)

        val detail: ViewEyeFrameDetail = start(toDetail)
        detail.findViewById<View>(R.id.share).performClick()
        val send = next(detail).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared URI must name the same file that was saved.
        assertEquals(saved.name, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
        detail.findViewById<View>(R.id.wall).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(app.getString(R.string.txt_wallpaper_set), ShadowToast.getTextOfLatestToast())

        val work: EyeFrameWork = start(Intent(app, EyeFrameWork::class.java))
        val list = work.findViewById<RecyclerView>(R.id.recyclerview)
        // Exactly one item is expected, the file saved earlier in this test.
        assertEquals(1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val fromWork: ViewEyeFrameDetail = start(next(work))
        val shown = fromWork.findViewById<ImageView>(R.id.full_image_view)
        // Polls up to 50 times, 100 ms apart, for the detail image to load.
        repeat(50) { if (shown.drawable == null) { Thread.sleep(100); idle() } }
        assertTrue(shown.drawable != null)
        screen(fromWork, "frames_detail")
        fromWork.findViewById<View>(R.id.share).performClick()
        val sendFromWork = next(fromWork).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content", sendFromWork.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)
        // The shared content URI must carry a read grant so the receiving app can open it.
        assertTrue(sendFromWork.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        fromWork.findViewById<View>(R.id.delete).performClick()
        assertFalse(saved.exists())
        // Deleting must remove the file and lead back to the work list.
        assertEquals(EyeFrameWork::class.java.name, next(fromWork).component!!.className)
    }
}

/*
 * Drives the background editor, the cheek editor, the editor chooser and the image viewer, and
 * judges the editors by pixels of the picture they display rather than by view state. Each editor
 * starts from an intent holding the saved portrait's path and the eye points from
 * LensTestSupport.pointSet. Every change goes through `shown`, so pixels are read only after the
 * editor has displayed a newly processed bitmap. Points inside the irises, such as (224, 340),
 * must stay identical, while points away from the eyes must change.
 */
package com.melbevo.eyelenz.eyefilter.editor

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import com.melbevo.eyelenz.eyefilter.FacePicture
import com.melbevo.eyelenz.eyefilter.editor.LensTestSupport.screenshot
import com.melbevo.eyelenz.eyefilter.editor.LensTestSupport.waitFor
import com.nextgen.eye.color.changer.lense.photoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The background and cheek-paint editors, the editor chooser and the image viewer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorScreensTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The portrait's colours are rounded to RGB_565 precision and widened back to ARGB_8888. This
     * is the reference that the cheek test compares untouched pixels against with exact equality.
     */
    private val photo = FacePicture.draw().copy(Bitmap.Config.RGB_565, false).copy(Bitmap.Config.ARGB_8888, false)
    /**
     * JUnit builds a new instance for each test, so face.png is written again and the intent
     * rebuilt before every test.
     */
    private val start = Intent().putExtra("iin_imfile", FacePicture.save(File(context.cacheDir, "face.png")).path)
        .putExtra("iin_eyepts", LensTestSupport.pointSet())

    /**
     * With no change, this returns the first processed picture. With a change, it keeps the
     * current picture, waits for a different one, then gives any overlapping run time to finish.
     */
    private fun shown(activity: android.app.Activity, change: (() -> Unit)? = null) = LensTestSupport.processed(activity, change)

    @Test
    fun backgroundBrightnessAndEffectsChangeOnlyOutsideEyes() {
        val editor = Robolectric.buildActivity(ActivityEditorBackground::class.java, start).setup().get()
        val plain = shown(editor)
        val bar = editor.findViewById<SeekBar>(R.id.seekbar_brightness)
        val brighter = shown(editor) {
            bar.progress = 100
            // Setting progress in code reports only onProgressChanged, so the stop-tracking
            // callback is called by hand to make the editor act.
            shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        }
        // (300, 200) lies above both eyes, so full brightness must raise its green channel by more
        // than 30.
        assertTrue(Color.green(brighter.getPixel(300, 200)) > Color.green(plain.getPixel(300, 200)) + 30)
        // x 224 is within the left iris (centre 230, edge 244), which must come through bit for
        // bit.
        assertEquals(plain.getPixel(224, 340), brighter.getPixel(224, 340))
        var last = brighter
        for (radio in listOf(R.id.radio1, R.id.radio2)) {
            last = shown(editor) {
                editor.ButtonBackgroundOnClick(null)
                ShadowDialog.getLatestDialog().findViewById<RadioGroup>(R.id.selectionRadioGroup).check(radio)
            }
            // The radio1 effect is taken as grey: below the eyes at (300, 430), red and blue may
            // differ by at most 2.
            if (radio == R.id.radio1) assertTrue("grey", Math.abs(Color.red(last.getPixel(300, 430)) - Color.blue(last.getPixel(300, 430))) <= 2)
            assertEquals(plain.getPixel(224, 340), last.getPixel(224, 340))
        }
        screenshot(editor, "editor_background")
        // Save writes the edited picture where My Work looks
        editor.ButtonSaveOnClick(null)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the positive button before the folder is listed.
        shadowOf(Looper.getMainLooper()).idle()
        // listFiles gives null when the folder does not exist, and the `!!` then fails the test
        // there.
        val saved = File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "EyeColorChanger").listFiles()!!
        assertTrue(saved.any { it.name.endsWith(".jpg") && it.length() > 0 })
    }

    @Test
    fun cheekBlendAndModeChangeCheekLayer() {
        // commit writes synchronously, so both paths under lcheekim and rcheekim are stored before
        // the activity is built.
        context.getSharedPreferences("neprefs", Context.MODE_PRIVATE).edit()
            .putString("lcheekim", "cheekimages/misc/cheek_heart_red.png").putString("rcheekim", "cheekimages/misc/cheek_heart_red.png").commit()
        val editor = Robolectric.buildActivity(ActivityEditorRalsaVio::class.java, start).setup().get()
        val both = shown(editor)
        // (230, 445) is 105 px below the left eye's centre, where the cheek layer must alter the
        // photo.
        assertNotEquals(photo.getPixel(230, 445), both.getPixel(230, 445))
        val bar = editor.findViewById<SeekBar>(R.id.seekbar_blend)
        val stronger = shown(editor) {
            bar.progress = 100
            shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        }
        // At full blend, the cheek point's green channel must drop by more than 20 from the
        // default blend.
        assertTrue(Color.green(stronger.getPixel(230, 445)) < Color.green(both.getPixel(230, 445)) - 20)
        // "Right cheek" only: the cheek under the left-hand eye goes
        val right = shown(editor) {
            editor.ButtonModeOnClick(null)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // Item 1 is the entry that the assertions below treat as "Right cheek".
            dialog.listView.performItemClick(dialog.listView, 1, 1)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        screenshot(editor, "editor_cheek_right")
        assertEquals(photo.getPixel(230, 445), right.getPixel(230, 445))
        // The cheek under the right-hand eye (x 370) keeps exactly the full-blend value.
        assertEquals(stronger.getPixel(370, 445), right.getPixel(370, 445))
        // another side picked, then Cancel: the dialog opens again on "Right cheek"
        editor.ButtonModeOnClick(null)
        val cancelled = ShadowDialog.getLatestDialog() as AlertDialog
        cancelled.listView.performItemClick(cancelled.listView, 2, 2)
        cancelled.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Lets the cancelled dialog finish closing before the mode dialog is opened again.
        shadowOf(Looper.getMainLooper()).idle()
        editor.ButtonModeOnClick(null)
        assertEquals(1, (ShadowDialog.getLatestDialog() as AlertDialog).listView.checkedItemPosition)
    }

    @Test
    fun editorChooserOpens() {
        // The chooser gets no extras; the only check is that it did not finish itself during
        // setup.
        val chooser = Robolectric.buildActivity(EditorSelectionActivity::class.java).setup().get()
        screenshot(chooser, "editor_selection")
        assertFalse(chooser.isFinishing)
    }

    @Test
    fun imageViewerShowsSharesAndDeletes() {
        val file = FacePicture.save(File(context.getExternalFilesDir(null), "work_image_1.png"))
        val viewer = Robolectric.buildActivity(ActivityImageViewer::class.java, Intent().putExtra("inimfile", file.path)).setup().get()
        // The viewer sets its image later. waitFor polls up to 400 rounds of 25 ms of looper time
        // plus a 25 ms sleep each.
        waitFor("the picture") { viewer.findViewById<ImageView>(R.id.imZoomPan).drawable != null }
        screenshot(viewer, "image_viewer")
        // A RoboMenuItem carries only the id, which is all onOptionsItemSelected is given here.
        viewer.onOptionsItemSelected(RoboMenuItem(R.id.action_shareimage))
        // The started intent wraps the send intent under EXTRA_INTENT, as a chooser does, so the
        // test unwraps it.
        val send = shadowOf(viewer).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM))
        viewer.onOptionsItemSelected(RoboMenuItem(R.id.action_deleteimage))
        // Delete must remove the file and close the viewer.
        assertFalse(file.exists())
        assertTrue(viewer.isFinishing)
    }
}

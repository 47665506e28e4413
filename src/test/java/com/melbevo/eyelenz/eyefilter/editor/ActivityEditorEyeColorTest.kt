/*
 * Runs ActivityEditorEyeColor on the saved portrait with LensTestSupport's eye points and compares
 * each processed result with the portrait drawn in memory. The first test walks one session: a
 * blue lens tints both irises and nothing else, blend 0 restores the iris, and size 100 spreads
 * the tint. It then sets left-eye mode and checks that a red lens changes only the left eye,
 * places a cheek image, and confirms that OK leads to a share screen that saves the picture. The
 * second test checks that the eye and cheek mode tabs each open their dialog.
 */
package com.melbevo.eyelenz.eyefilter.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.widget.RadioGroup
import org.robolectric.RuntimeEnvironment
import app.ralsavio.CheekPaintChooserFragment
import com.melbevo.eyelenz.eyefilter.FacePicture
import com.melbevo.eyelenz.eyefilter.editor.LensTestSupport.screenshot
import com.melbevo.eyelenz.eyefilter.editor.LensTestSupport.waitFor
import com.melbevo.eyelenz.eyefilter.views.activities.ShareActivity_New
import com.nextgen.eye.color.changer.lense.photoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import solderia.EyeColorChooserFragment
import java.io.File

/** The eye-colour editor on the drawn portrait with its known eye points. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActivityEditorEyeColorTest {
    /**
     * Passing through RGB_565 cuts each channel to 5, 6 and 5 bits before going back to ARGB_8888.
     * The exact pixel comparisons below are made against this quantised copy.
     */
    private val photo = FacePicture.draw().copy(Bitmap.Config.RGB_565, false).copy(Bitmap.Config.ARGB_8888, false)
    /**
     * Built in a field initialiser, so each test method gets a fresh editor, since JUnit creates a
     * new instance per test.
     */
    private val editor = Robolectric.buildActivity(
        ActivityEditorEyeColor::class.java,
        Intent().putExtra("iin_imfile", FacePicture.save(File(RuntimeEnvironment.getApplication().cacheDir, "face.png")).path)
            .putExtra("iin_eyepts", LensTestSupport.pointSet())
    ).setup().get()

    private fun result(change: (() -> Unit)? = null) = LensTestSupport.processed(editor, change)

    /**
     * Positive when blue outweighs red; for example, a pixel with red 40 and blue 200 gives 160.
     */
    private fun blueness(b: Bitmap, x: Int, y: Int) = Color.blue(b.getPixel(x, y)) - Color.red(b.getPixel(x, y))

    /**
     * Shows page 0 so the chooser fragment is attached after the idle. It then calls
     * onColorSelected directly, with position first and tab second.
     */
    private fun chooseLens(tab: Int, position: Int) = result {
        editor.showPage(0)
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = editor.supportFragmentManager.fragments.filterIsInstance<EyeColorChooserFragment>().single()
        chooser.onColorSelected(position, tab)
    }

    @Test
    fun lensColourSlidersEyeModeCheekAndOk() {
        result()
        // Colorize entries 8 and 16 are the red (hue 0) and blue (hue 240) tints
        val blue = chooseLens(0, 16)
        screenshot(editor, "editor_blue")
        // (222,340) and (362,340) lie 8 px left of each iris centre. The listed points sit off the
        // irises: the face midline above and below the eyes, outside each eye, and the mouth.
        assertTrue(blueness(blue, 222, 340) > blueness(photo, 222, 340) + 30)
        assertTrue(blueness(blue, 362, 340) > blueness(photo, 362, 340) + 30)
        for ((x, y) in listOf(300 to 200, 300 to 430, 180 to 340, 420 to 340, 300 to 510)) assertEquals(photo.getPixel(x, y), blue.getPixel(x, y))

        val noBlend = result { editor.findViewById<android.widget.SeekBar>(R.id.seekbar_eye_color_blend).progress = 0 }
        assertEquals(photo.getPixel(222, 340), noBlend.getPixel(222, 340))
        result { editor.findViewById<android.widget.SeekBar>(R.id.seekbar_eye_color_blend).progress = 100 }
        val bigger = result { editor.findViewById<android.widget.SeekBar>(R.id.seekbarEyeLendSize).progress = 100 }
        // (250,340) is 20 px from the left centre, beyond the 14 px iris FacePicture draws.
        assertTrue("size 1.7 reaches past the iris edge", blueness(bigger, 250, 340) > blueness(blue, 250, 340) + 20)

        // "Left eye" in the eye dialog, then a red lens: only the left eye turns red
        editor.showPage(2)
        ShadowDialog.getLatestDialog().findViewById<RadioGroup>(R.id.selectionRadioGroup).check(R.id.radio1)
        val red = chooseLens(0, 8)
        assertTrue(Color.red(red.getPixel(222, 340)) > Color.blue(red.getPixel(222, 340)) + 30)
        // The right eye must keep exactly its value from the previous result.
        assertEquals(bigger.getPixel(362, 340), red.getPixel(362, 340))

        // a cheek image from the Misc tab (red heart) lands under both eyes
        val cheek = result {
            editor.showPage(3)
            shadowOf(Looper.getMainLooper()).idle()
            editor.supportFragmentManager.fragments.filterIsInstance<CheekPaintChooserFragment>().single().onImageSelected(1, 2)
        }
        screenshot(editor, "editor_cheek")
        // (230,445) is 105 px below the left eye. Redness is measured as red minus green, so a
        // shift toward red is seen even if brightness changes.
        assertTrue(Color.red(cheek.getPixel(230, 445)) - Color.green(cheek.getPixel(230, 445)) > Color.red(photo.getPixel(230, 445)) - Color.green(photo.getPixel(230, 445)) + 20)

        editor.findViewById<android.view.View>(R.id.btn_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val share = shadowOf(editor).nextStartedActivity
        assertEquals(ShareActivity_New::class.java.name, share.component!!.className)
        assertNotNull(editor.repositoryViewModel.repository.resultedBitmap)
        // the share screen keeps the edited picture in Pictures/EyeColorChanger
        Robolectric.buildActivity(ShareActivity_New::class.java, share).setup()
        val folder = File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "EyeColorChanger")
        waitFor("the saved picture") { folder.listFiles()?.any { it.length() > 0 } == true }
    }

    @Test
    fun eyeAndCheekModeTabsOpenTheirOwnDialogs() {
        val tabs = editor.getBinding()!!.tabs
        tabs.getTabAt(2)!!.select()
        val eyes = ShadowDialog.getLatestDialog()
        assertTrue(eyes.isShowing)
        eyes.dismiss()
        // the tab opened one dialog, and leaving the tab opens none again
        tabs.getTabAt(1)!!.select()
        // After the dismiss, switching to tab 1 must leave no dialog showing.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        // the cheek tab opens the cheek dialog, whose "left" sets the cheek mode only
        tabs.getTabAt(5)!!.select()
        ShadowDialog.getLatestDialog().findViewById<RadioGroup>(R.id.selectionRadioGroup).check(R.id.radio1)
        assertEquals(1, editor.settings.mode)
        assertEquals(0, editor.settings.editMode)
    }
}

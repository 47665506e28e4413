/*
 * Robolectric tests of the eyebrow editor, started on a portrait copied into the cache directory
 * and passed as a file Uri extra. The face test waits for landmarks and scale, checks that both
 * follow from the eye positions, then drives the tabs in turn: picking brows, seek bars that
 * resize, rotate and move the selected brow, a filter, and the OK button that starts
 * ShareActivity_New. The no-face test expects the face-not-detected alert and no landmarks. Each
 * stage's screen is saved through saveScreen.
 */
package com.melbevo.eyelenz.eyefilter.views.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.vision.face.Landmark
import com.melbevo.eyelenz.eyefilter.FacePicture
import com.melbevo.eyelenz.eyefilter.idleUntil
import com.melbevo.eyelenz.eyefilter.saveScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import kotlin.math.hypot

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = [com.melbevo.eyelenz.eyefilter.ShadowDecodingMedia::class])
class EyeBrowEditorActivityTest {

    /** With face = true the real portrait astronaut.png (512x512, one face); else a drawn picture with none. */
    private fun start(face: Boolean): EyeBrowEditorActivity {
        // Both tests write to this same file name, overwriting it each time.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "portrait.png")
        if (face) file.writeBytes(javaClass.getResource("/astronaut.png")!!.readBytes()) else FacePicture.save(file, false)
        val intent = Intent(RuntimeEnvironment.getApplication(), EyeBrowEditorActivity::class.java)
            .putExtra("selectedPicture", Uri.fromFile(file).toString())
        return Robolectric.buildActivity(EyeBrowEditorActivity::class.java, intent).setup().get()
    }

    @Test
    fun placesBrowsAboveTheDetectedEyesAndHandsTheResultToTheShareScreen() {
        val activity = start(face = true)
        val binding = activity.binding!!
        // Detection ends off the main flow, so the looper runs until landmarks are set and the
        // scale is positive.
        idleUntil { activity.landmarks != null && activity.scale > 0 }

        // landmark rules: scale from the eye distance, brow centres above the eyes
        val eyes = activity.landmarks!!.getPoints().associate { it.type to it.position }
        val left = eyes[Landmark.LEFT_EYE]!!
        val right = eyes[Landmark.RIGHT_EYE]!!
        // her irises, on the picture fitted to 1080 px: (430,215) and (519,217)
        assertEquals(430f, left.x, 25f)
        assertEquals(519f, right.x, 25f)
        assertEquals(216f, (left.y + right.y) / 2, 25f)
        // The scale is 0.285 times the distance between the eyes: eyes at (430,215) and (519,217)
        // are about 89.0 px apart, giving about 25.4.
        assertEquals(hypot(right.x - left.x, right.y - left.y) * 0.285f, activity.scale, 0.01f)
        // Each brow centre must sit above its eye, which is a smaller y in view coordinates.
        assertTrue(activity.leftEyeCenterY < left.y && activity.rightEyeCenterY < right.y)

        // Selects tab 1 and then tab 0 again; the brow list is then awaited until it is visible
        // with more than two children.
        binding.tabs.getTabAt(1)!!.select()
        binding.tabs.getTabAt(0)!!.select()
        idleUntil { binding.rcEyebrow.visibility == View.VISIBLE && binding.rcEyebrow.childCount > 2 }
        binding.rcEyebrow.getChildAt(1).performClick()
        idleUntil { binding.imgE1.drawable != null }
        assertEquals(View.VISIBLE, binding.flE1.visibility)
        assertEquals(View.VISIBLE, binding.flE2.visibility)
        for ((frame, eye) in listOf(binding.flE1 to left, binding.flE2 to right)) {
            val brow = frame.layoutParams as FrameLayout.LayoutParams
            // Each brow's horizontal centre, its left margin plus half its width, must lie within
            // 25 px of its eye's x.
            assertEquals(eye.x, brow.leftMargin + brow.width / 2f, 25f)
            // The integer vertical centre may sit at most 80 px above the eye: an eye at y 216
            // allows 136..216.
            assertTrue(brow.topMargin + brow.height / 2 in (eye.y - 80).toInt()..eye.y.toInt())
        }
        saveScreen(activity.window.decorView, "brows_placed")

        val first = binding.imgE1.drawable
        binding.rcEyebrow.getChildAt(3).performClick()
        // An identity check, so a new drawable object counts as a change even if it shows the same
        // pixels.
        idleUntil { binding.imgE1.drawable !== first }

        // The first brow's frame is clicked before tab 1 opens; the seek bar checks below read
        // that frame's layout params and rotation.
        binding.flE1.performClick()
        binding.tabs.getTabAt(1)!!.select()
        val width = binding.flE1.layoutParams.width
        activity.scaleWidthSeekBar.progress = 25
        // Progress 25 is expected to widen the brow compared with its width before.
        assertTrue(binding.flE1.layoutParams.width > width)
        val rotation = binding.flE1.rotation
        activity.rotateSeekBar.progress = 40
        // Setting the rotate bar to 40 is expected to add 15 degrees to the rotation read just
        // before.
        assertEquals(rotation + 15, binding.flE1.rotation, 0.01f)
        val top = (binding.flE1.layoutParams as FrameLayout.LayoutParams).topMargin
        activity.moveVerticalSeekBar.progress = 5
        // Only a change in the top margin is checked, not its direction.
        assertNotEquals(top, (binding.flE1.layoutParams as FrameLayout.LayoutParams).topMargin)
        saveScreen(activity.window.decorView, "brows_adjusted")

        binding.tabs.getTabAt(2)!!.select()
        // More than one child must be laid out so that the child at index 1 exists to be clicked.
        idleUntil { (binding.filterList.adapter?.itemCount ?: 0) > 0 && binding.filterList.childCount > 1 }
        val photo = binding.imgBg.drawable
        binding.filterList.getChildAt(1).performClick()
        // A new background drawable object shows that the filter was applied.
        idleUntil { binding.imgBg.drawable !== photo }
        saveScreen(activity.window.decorView, "brows_filtered")

        binding.btnOk.performClick()
        // peek leaves the intent queued, so nextStartedActivity below can still take it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(ShareActivity_New::class.java.name, share.component!!.className)
        // The edited bitmap is expected in the view model's repository once OK is tapped.
        assertNotNull(activity.viewModel.repository.resultedBitmap)
        assertTrue(activity.isFinishing)
        val shareScreen = Robolectric.buildActivity(ShareActivity_New::class.java, share).setup().get()
        idleUntil { true }
        saveScreen(shareScreen.window.decorView, "brows_share")
    }

    @Test
    fun showsTheNoFaceAlertOnAPhotoWithoutAFace() {
        val activity = start(face = false)
        // The alert appears only after detection has run, so the looper runs until an appcompat
        // AlertDialog is the latest dialog.
        idleUntil { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        val alert = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(com.nextgen.eye.color.changer.lense.photoeditor.R.string.txt_face_not_detected),
            alert.findViewById<TextView>(android.R.id.message).text.toString())
        // No landmarks are kept when no face was found.
        assertNull(activity.landmarks)
        saveScreen(alert.window!!.decorView, "brows_no_face")
    }
}

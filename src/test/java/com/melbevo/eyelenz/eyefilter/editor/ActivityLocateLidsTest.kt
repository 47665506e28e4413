/*
 * Runs the three locating screens on the saved portrait, starting each one with the intent the
 * previous screen started. ActivityLocateEyes takes two markers, ActivityLocateIris a centre and
 * edge per eye crop, and ActivityLocateLids four lid points per crop, each step confirmed through
 * action_done. The final intent to ActivityEditorEyeColor carries the image path and an
 * EyePointSet. That set's 24 floats must match LensTestSupport.eyes as fractions of 600x800. The
 * screens also keep a dragged iris handle in step after a relayout and reject markers that are too
 * close.
 */
package com.melbevo.eyelenz.eyefilter.editor

import android.content.Intent
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.melbevo.eyelenz.eyefilter.FacePicture
import com.melbevo.eyelenz.eyefilter.editor.LensTestSupport.eyes
import com.melbevo.eyelenz.eyefilter.editor.LensTestSupport.screenshot
import com.melbevo.eyelenz.eyefilter.editor.LensTestSupport.waitFor
import com.nextgen.eye.color.changer.lense.photoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Eyes, then irises, then lids, on a drawn portrait; the editor gets the points as fractions. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActivityLocateLidsTest {
    private val photo: File = FacePicture.save(File(RuntimeEnvironment.getApplication().cacheDir, "CroppedImages/cropimage_.png"))

    private fun locateEyes(left: PointF, right: PointF): ActivityLocateEyes {
        val eyesScreen = Robolectric.buildActivity(ActivityLocateEyes::class.java, Intent().putExtra("iin_imfile", photo.path)).setup().get()
        val canvas = eyesScreen.findViewById<ImageViewLocateEyes>(R.id.canvas)
        waitFor("the photo") { canvas.drawable != null }
        // The canvas's leftEye gets the right-hand marker and rightEye the left one, each as a
        // fraction of 600x800; for example, x 230 becomes about 0.383.
        canvas.leftEye = PointF(right.x / 600f, right.y / 800f)
        canvas.rightEye = PointF(left.x / 600f, left.y / 800f)
        eyesScreen.onOptionsItemSelected(RoboMenuItem(R.id.action_done))
        return eyesScreen
    }

    @Test
    fun chainHandsThePlacedPointsToTheEditor() {
        val eyesScreen = locateEyes(eyes[0][0], eyes[1][0])
        screenshot(eyesScreen, "locate_eyes")
        val toIris = shadowOf(eyesScreen).nextStartedActivity
        assertEquals(ActivityLocateIris::class.java.name, toIris.component!!.className)

        val irisScreen = Robolectric.buildActivity(ActivityLocateIris::class.java, toIris).setup().get()
        val irisCanvases = listOf(R.id.canvas_left, R.id.canvas_right).map { irisScreen.findViewById<ImageViewLocateIris>(it) }
        waitFor("the eye crops") { irisCanvases.all { it.drawable != null } }
        // each crop is 84x56 around the marker (0.6 of the eye distance, two thirds as high)
        for ((canvas, eye) in irisCanvases.zip(eyes)) {
            // With the eyes 140 px apart the crop is 0.6 × 140 = 84 wide and 56 high, starting 42
            // px left of the centre. So the centre maps to 42/84 = 0.5, and a point 14 px right of
            // it would map to 56/84 ≈ 0.667.
            canvas.centerPoint = PointF((eye[0].x - (eye[0].x - 42f)) / 84f, 28f / 56f)
            canvas.edgePoint = PointF((eye[1].x - (eye[0].x - 42f)) / 84f, 28f / 56f)
        }
        screenshot(irisScreen, "locate_iris")
        irisScreen.onOptionsItemSelected(RoboMenuItem(R.id.action_done))
        val toLids = shadowOf(irisScreen).nextStartedActivity
        assertEquals(ActivityLocateLids::class.java.name, toLids.component!!.className)

        val lidsScreen = Robolectric.buildActivity(ActivityLocateLids::class.java, toLids).setup().get()
        val lidCanvases = listOf(R.id.canvas_left, R.id.canvas_right).map { lidsScreen.findViewById<ImageViewLocateLid>(it) }
        waitFor("the lid crops") { lidCanvases.all { it.drawable != null } }
        // each crop is 112x74 around the iris centre (eight radii wide, two thirds as high)
        for ((canvas, eye) in lidCanvases.zip(eyes)) {
            // The crop starts 56 px left of and 37 px above the iris centre, so the centre itself
            // maps to (0.5, 0.5).
            fun crop(p: PointF) = PointF((p.x - (eye[0].x - 56f)) / 112f, (p.y - (eye[0].y - 37f)) / 74f)
            canvas.leftPoint = crop(eye[2]); canvas.rightPoint = crop(eye[3]); canvas.topPoint = crop(eye[4]); canvas.bottomPoint = crop(eye[5])
        }
        screenshot(lidsScreen, "locate_lids")
        lidsScreen.onOptionsItemSelected(RoboMenuItem(R.id.action_done))
        val toEditor = shadowOf(lidsScreen).nextStartedActivity
        assertEquals(ActivityEditorEyeColor::class.java.name, toEditor.component!!.className)
        assertEquals(photo.path, toEditor.getStringExtra("iin_imfile"))

        // Writes the EyePointSet into a parcel and reads it back from position 0 as one float
        // array.
        val parcel = android.os.Parcel.obtain()
        toEditor.getParcelableExtra<EyePointSet>("iin_eyepts")!!.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val values = parcel.createFloatArray()!!
        val expected = eyes.flatten().flatMap { listOf(it.x / 600f, it.y / 800f) }
        assertEquals(24, values.size)
        // The tolerance 1.5/600 = 0.0025 equals 1.5 px across the width and 2 px down the height.
        for (i in 0 until 24) assertEquals("value $i", expected[i], values[i], 1.5f / 600f)
    }

    @Test
    fun irisHandleFollowsTheFingerAfterTheCropIsLaidOutAgain() {
        val start = Intent().putExtra("iin_imfile", photo.path)
            .putExtra("iin_leyept", PointF(230f / 600f, 340f / 800f)).putExtra("iin_reyept", PointF(370f / 600f, 340f / 800f))
        val irisScreen = Robolectric.buildActivity(ActivityLocateIris::class.java, start).setup().get()
        val canvas = irisScreen.findViewById<ImageViewLocateIris>(R.id.canvas_left)
        waitFor("the eye crop") { canvas.drawable != null }
        fun layOut(w: Int, h: Int) {
            canvas.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
            canvas.layout(0, 0, w, h)
        }
        fun touch(action: Int, x: Float, y: Float) = canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        // A first layout at 400x300 with a corner tap, then a relayout at 800x600. The drag starts
        // where the handle is now drawn, found by mapping the centre point in crop pixels through
        // the current imageMatrix.
        layOut(400, 300)
        touch(MotionEvent.ACTION_DOWN, 5f, 5f)
        touch(MotionEvent.ACTION_UP, 5f, 5f)
        // the screen turns: the crop gets another size and the user drags the centre handle where it is drawn
        layOut(800, 600)
        val crop = (canvas.drawable as BitmapDrawable).bitmap
        val handle = floatArrayOf(canvas.centerPoint.x * crop.width, canvas.centerPoint.y * crop.height).also { canvas.imageMatrix.mapPoints(it) }
        // mapRadius gives the on-screen length of 10 crop pixels, so the drag should move the
        // centre by 10/crop.width, within one crop pixel.
        val tenPixels = canvas.imageMatrix.mapRadius(10f)
        val before = canvas.centerPoint.x
        touch(MotionEvent.ACTION_DOWN, handle[0], handle[1])
        touch(MotionEvent.ACTION_MOVE, handle[0] + tenPixels, handle[1])
        touch(MotionEvent.ACTION_UP, handle[0] + tenPixels, handle[1])
        assertEquals(before + 10f / crop.width, canvas.centerPoint.x, 1f / crop.width)
    }

    @Test
    fun markersTooCloseShowErrorAndStay() {
        // The markers are 5 px apart (3-4-5), which must be refused: no activity starts, and after
        // the looper runs the toast shows err_eyedist.
        val eyesScreen = locateEyes(PointF(230f, 340f), PointF(234f, 343f))
        assertNull(shadowOf(eyesScreen).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(eyesScreen.getString(R.string.err_eyedist), ShadowToast.getTextOfLatestToast())
    }
}

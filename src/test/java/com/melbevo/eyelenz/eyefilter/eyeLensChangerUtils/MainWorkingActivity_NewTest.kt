/*
 * Walks the lens screen through its stages on the drawn portrait. The crop it requests with code
 * 203 is completed by really running the lashes crop activity and handing its result back. The
 * face stage must find markers near x 230 and x 370 of the 600-wide picture, and a dragged marker
 * must move. The eye stage then puts one iris adjuster on each marker. The result must turn both
 * irises bluer while a point low in the middle of the face stays as it was. The qualifiers pin the
 * screen to 360x640 dp at xxhdpi so layout sizes repeat.
 */
package com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.melbevo.eyelenz.eyefilter.FacePicture
import com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils.imaging.EyeView
import com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils.imaging.FaceDetectionLayout
import com.melbevo.eyelenz.eyefilter.eyelashes.activity.CropActivityEyeLashes
import com.melbevo.eyelenz.eyefilter.idleUntil
import com.melbevo.eyelenz.eyefilter.saveScreen
import com.melbevo.eyelenz.eyefilter.widgets.FaceImageView
import com.nextgen.eye.color.changer.lense.photoeditor.R
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class MainWorkingActivity_NewTest {

    @Test
    fun cropThenEyeMarkersThenIrisAdjustersThenLensesOnTheIrises() {
        val file = FacePicture.save(File(RuntimeEnvironment.getApplication().cacheDir, "portrait.png"))
        val start = Intent(RuntimeEnvironment.getApplication(), MainWorkingActivity_New::class.java)
            .putExtra("isFromCamera", false).putExtra("myData", file.path)
        val activity = Robolectric.buildActivity(MainWorkingActivity_New::class.java, start).setup().get()

        // the crop step: the lashes crop screen with typeActivity 0 answers request 203
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(203, crop.requestCode)
        assertEquals(0, crop.intent.getIntExtra("typeActivity", -1))
        // The crop activity is built from the captured intent, so it receives exactly the extras
        // the lens screen sent.
        val cropper = Robolectric.buildActivity(CropActivityEyeLashes::class.java, crop.intent).setup().get()
        idleUntil { true }
        cropper.findViewById<View>(R.id.saveBtn).performClick()
        val answer = shadowOf(cropper)
        assertEquals(Activity.RESULT_OK, answer.resultCode)
        // receiveResult delivers the result to onActivityResult; an empty Intent stands in when
        // the cropper returned no data.
        shadowOf(activity).receiveResult(crop.intent, answer.resultCode, answer.resultIntent ?: Intent())
        // Closes any dialog the result opened; the safe call does nothing when there is none.
        ShadowDialog.getLatestDialog()?.dismiss()

        // the face step: markers on the eyes found in the cropped photo
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.facedetectionview).visibility)
        val face = activity.findViewById<RelativeLayout>(R.id.face_detection_view).getChildAt(0) as FaceDetectionLayout
        val photo = face.faceDetection.image.bitmap
        // Detection coordinates are in pixels of the cropped bitmap, and xScale maps them back to
        // the 600-wide portrait. For example, with a 1200-wide crop, xScale is 2 and a left eye at
        // 460 reads as 230, which must fall within 25 px.
        val xScale = photo.width / 600f
        assertEquals(230f, face.faceDetection.leftEyeX / xScale, 25f)
        assertEquals(370f, face.faceDetection.rightEyeX / xScale, 25f)
        // Both eyes must sit on one row, within 25 portrait pixels scaled into bitmap pixels.
        assertEquals(face.faceDetection.leftEyeY, face.faceDetection.rightEyeY, 25f * xScale)
        saveScreen(activity.window.decorView, "lens_face_step")
        // a marker follows the finger that drags it
        val marker = (face.getChildAt(0) as FaceImageView).toView(face.faceDetection.leftEyeX, face.faceDetection.leftEyeY)
        val before = face.faceDetection.leftEyeX
        face.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, marker.x, marker.y, 0))
        // No ACTION_UP follows; the marker must already have moved right after a 12 px move.
        face.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, marker.x + 12, marker.y, 0))
        assertTrue(face.faceDetection.leftEyeX > before)

        // the eye step: an iris adjuster on each eye
        activity.findViewById<View>(R.id.f_next).performClick()
        ShadowDialog.getLatestDialog()?.dismiss()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.eyedetectionview).visibility)
        val left = activity.findViewById<LinearLayout>(R.id.left_eye).getChildAt(0) as EyeView
        val right = activity.findViewById<LinearLayout>(R.id.right_eye).getChildAt(0) as EyeView
        // Adjusters are centred on the markers' x, including the left one just dragged, to within
        // 0.01.
        assertEquals(face.faceDetection.leftEyeX, left.cx, 0.01f)
        assertEquals(face.faceDetection.rightEyeX, right.cx, 0.01f)
        saveScreen(activity.window.decorView, "lens_eye_step")

        // the result: the lens colour sits on both irises of the photo, not elsewhere
        activity.findViewById<View>(R.id.s_next).performClick()
        // The result image is set later, and idleUntil runs the looper until it holds a bitmap.
        idleUntil { activity.findViewById<ImageView>(R.id.result_image)?.drawable is BitmapDrawable }
        val result = (activity.findViewById<ImageView>(R.id.result_image).drawable as BitmapDrawable).bitmap
        // cx and cy are used as pixel positions in both the result and the face-stage bitmap.
        assertTrue(bluer(result, photo, left.cx, left.cy))
        assertTrue(bluer(result, photo, right.cx, right.cy))
        assertTrue(!bluer(result, photo, photo.width / 2f, photo.height * 0.75f))
        saveScreen(activity.window.decorView, "lens_result")
    }

    /**
     * The float position is truncated to a pixel, and the blue channel must rise by more than 30
     * there.
     */
    private fun bluer(result: Bitmap, photo: Bitmap, x: Float, y: Float): Boolean =
        Color.blue(result.getPixel(x.toInt(), y.toInt())) > Color.blue(photo.getPixel(x.toInt(), y.toInt())) + 30
}

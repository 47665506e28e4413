/*
 * Turns detected face landmarks into the eyebrow editor's placement state. For each face it reads
 * the two eye points and derives an angle, a scale, and horizontal and vertical offsets. It stores
 * them on the activity, rotates both overlay frames to that angle and resets every slider and brow
 * level to fixed starting values. With no face it clears the landmarks and shows an alert instead.
 * Because run dismisses a dialog and changes views, it must be called on the main thread once
 * detection has finished.
 */
package com.melbevo.eyelenz.eyefilter.views.activities

import android.app.ProgressDialog
import android.util.Log
import android.util.SparseArray
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.vision.face.Landmark
import landmarks.FaceLandmarks
import com.nextgen.eye.color.changer.lense.photoeditor.R

internal class ApplyFaceLandmarks(

    private val activity: EyeBrowEditorActivity,

    private val progressDialog: ProgressDialog?,

    private val faceCount: Int,
    private val faces: SparseArray<FaceLandmarks>?
) {

    fun run() {
        try {
            // Nothing runs while the activity is finishing, so no dialog is touched on a closing
            // window. Any exception inside is logged and leaves earlier state as it was.
            if (!activity.isFinishing()) {
                // The dialog is dismissed before any other work, so it closes whether or not a
                // face was found.
                progressDialog!!.dismiss()
                if (faceCount > 0) {
                    // Every face writes the same activity fields, so with several faces the last
                    // one in the array sets the placement. A positive count with an empty array
                    // changes nothing and shows no alert.
                    for (i in 0 until faces!!.size()) {
                        activity.landmarks = faces.valueAt(i)
                        activity.landmarks?.getRegions()
                        activity.landmarks?.getOutline()
                        activity.landmarks?.getPoints()
                        activity.landmarks?.clear()
                        val list = activity.landmarks?.getPoints()!!
                        var leftEyeX: Float = 0.0F
                        var leftEyeY = 0f
                        var rightEyeX: Float = 0.0F
                        var rightEyeY = 0f
                        // Only the LEFT_EYE and RIGHT_EYE points are read. If either is missing,
                        // its coordinates stay 0, which skews the angle, scale and spans.
                        for (point in list) {
                            Log.d(
                                "TAG",
                                "onPostExecuteCoooo: " + point.getType()
                            )
                            if ((point.getType() == Landmark.LEFT_EYE)) { //left eye
                                leftEyeX = point.getPosition().x
                                leftEyeY = point.getPosition().y
                            } else if ((point.getType() == Landmark.RIGHT_EYE)) {
                                //right eye
                                rightEyeX = point.getPosition().x
                                rightEyeY = point.getPosition().y
                            }
                        }
                        // This angle drives both the frame rotation and the direction that
                        // pointOnCircle is given below.
                        activity.rotationAngle = activity.angleBetween(
                            leftEyeX,
                            leftEyeY,
                            rightEyeX,
                            rightEyeY
                        )

                        // Angles above 180 are shifted down by 360, so 350 becomes -10 and small
                        // tilts either way stay near zero; 180 itself is kept.
                        if (activity.rotationAngle > 180) {
                            activity.rotationAngle = activity.rotationAngle - 360
                        }
                        // The overlay scale is 0.285 of the distance between the eyes; a distance
                        // of 200 gives a scale of 57.
                        activity.scale = (
                            activity.distance(
                                leftEyeX,
                                leftEyeY,
                                rightEyeX,
                                rightEyeY
                            ) * 0.285f
                        )
                        activity.horizontalSpanX = rightEyeX - leftEyeX
                        activity.horizontalSpanY = rightEyeY - leftEyeY
                        // These values are what the activity keeps: each span is 0.3 of the
                        // eye-to-eye offset, so eyes at x 200 and 300 give a horizontalSpanX of
                        // 30.
                        activity.horizontalSpanX = ((rightEyeX - leftEyeX) * 0.3).toFloat()
                        activity.horizontalSpanY = ((rightEyeY - leftEyeY) * 0.3).toFloat()

                        // Each eye center comes from pointOnCircle on that eye's landmark, with
                        // the angle plus 270 as direction and scale as radius, so both eyes get
                        // the same direction and radius.
                        val leftEye = activity.pointOnCircle(
                            leftEyeX, leftEyeY,
                            activity.rotationAngle + 270, activity.scale
                        )
                        val rightEye = activity.pointOnCircle(
                            rightEyeX, rightEyeY,
                            activity.rotationAngle + 270, activity.scale
                        )
                        // The returned map must hold both x and y keys, or the !! throws.
                        activity.leftEyeCenterX = leftEye["x"]!!.toFloat()
                        activity.leftEyeCenterY = leftEye["y"]!!.toFloat()
                        activity.rightEyeCenterX = rightEye["x"]!!.toFloat()
                        activity.rightEyeCenterY = rightEye["y"]!!.toFloat()
                        // The vertical span is the shift from the left eye landmark to its
                        // computed center; no separate shift is kept for the right eye.
                        activity.verticalSpanX = activity.leftEyeCenterX - leftEyeX
                        activity.verticalSpanY = activity.leftEyeCenterY - leftEyeY

                        // Both frames take the same rotation, so the two overlays stay parallel to
                        // the eye line.
                        activity.binding!!.flE1.setRotation(activity.rotationAngle)
                        activity.binding!!.flE2.setRotation(activity.rotationAngle)
                        // The sliders and the stored brow levels are reset to fixed values for
                        // every face, which discards any earlier adjustment.
                        activity.scaleWidthSeekBar!!.progress = 15
                        activity.scaleHeightSeekBar!!.progress = 15
                        activity.rotateSeekBar!!.progress = 25

                        activity.moveHorizontalSeekBar!!.progress = 20
                        activity.moveVerticalSeekBar!!.progress = 20
                        activity.offsetSeekBar!!.progress = 25

                        activity.leftBrowWidth = 20
                        activity.leftBrowHeight = 20
                        activity.rightBrowWidth = 20
                        activity.rightBrowHeight = 20
                        activity.rotateLevel = 25
                        activity.rightRotateLevel = 25

                        activity.rightBrowOffsetY = 15
                        activity.leftBrowOffsetX = 15
                        activity.leftBrowOffsetY = 15
                        activity.rightBrowOffsetX = 15
                    }
                } else {
                    // Clearing the landmarks keeps no earlier face on the activity. Both dialog
                    // buttons only close the alert.
                    activity.landmarks = null
                    AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
                        .setTitle(activity.getString(R.string.txtAlert))
                        .setMessage(activity.getString(R.string.txt_face_not_detected))
                        .setPositiveButton(android.R.string.yes) { _, _ ->
                        }.setNegativeButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show()
                }
            }
        } catch (e: Exception) {
            Log.e("TAG", "applying the face landmarks failed", e)
        }
    }
}

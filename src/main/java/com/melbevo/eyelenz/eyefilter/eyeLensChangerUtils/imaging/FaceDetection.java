package com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils.imaging;

import android.content.Context;
import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.google.android.gms.vision.face.Landmark;
import com.melbevo.eyelenz.eyefilter.widgets.FaceImageView;

/**
 * The two eye points of the photo in [image], in photo pixels: found by face detection, then moved
 * by the user. With no face found, the eyes start where they sit in a frontal portrait.
 */
public class FaceDetection {
    public final FaceImageView image;
    private final PointF detectedLeft;
    private final PointF detectedRight;
    private PointF left;
    private PointF right;

    public FaceDetection(Context context, FaceImageView image) {
        this.image = image;
        int w = image.getBitmap().getWidth(), h = image.getBitmap().getHeight();
        PointF foundLeft = new PointF(w * 0.35f, h * 0.4f);
        PointF foundRight = new PointF(w * 0.65f, h * 0.4f);
        FaceDetector detector = new FaceDetector.Builder(context)
                .setTrackingEnabled(false)
                .setLandmarkType(FaceDetector.ALL_LANDMARKS)
                .build();
        SparseArray<Face> faces = detector.detect(new Frame.Builder().setBitmap(image.getBitmap()).build());
        if (faces.size() > 0) {
            for (Landmark landmark : faces.valueAt(0).getLandmarks()) {
                if (landmark.getType() == Landmark.LEFT_EYE) foundLeft = landmark.getPosition();
                if (landmark.getType() == Landmark.RIGHT_EYE) foundRight = landmark.getPosition();
            }
        }
        detectedLeft = foundLeft;
        detectedRight = foundRight;
        reset();
    }

    public float getLeftEyeX() {
        return left.x;
    }

    public float getLeftEyeY() {
        return left.y;
    }

    public float getRightEyeX() {
        return right.x;
    }

    public float getRightEyeY() {
        return right.y;
    }

    public void setLeftEye(float x, float y) {
        left = new PointF(x, y);
    }

    public void setRightEye(float x, float y) {
        right = new PointF(x, y);
    }

    /** The distance between the two eyes, in photo pixels. */
    public float[] getEyeDistances() {
        return new float[]{(float) Math.hypot(right.x - left.x, right.y - left.y)};
    }

    /** Puts the eyes back where detection found them. */
    public void reset() {
        left = new PointF(detectedLeft.x, detectedLeft.y);
        right = new PointF(detectedRight.x, detectedRight.y);
    }
}

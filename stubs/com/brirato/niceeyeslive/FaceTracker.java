// Stand-in for the face-tracking engine inside the absent niceeyeslive library (its model files are not
// read): finds the faces and eyes of each frame with the Mobile Vision FaceDetector stand-in and gives
// each eye's iris as a circle.
package com.brirato.niceeyeslive;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.google.android.gms.vision.face.Landmark;

import java.util.ArrayList;
import java.util.List;

import app.context.ContextHelper;

final class FaceTracker {
    /** Frames are looked at with their longer side at most this long. */
    private static final int TRACK_SIZE = 480;
    private static FaceDetector detector;
    private static int faces;

    private FaceTracker() {
    }

    static int init() {
        detector = new FaceDetector.Builder(ContextHelper.getContext())
                .setTrackingEnabled(true)
                .setLandmarkType(FaceDetector.ALL_LANDMARKS)
                .build();
        return 0;
    }

    static int faceCount() {
        return faces;
    }

    /** Returns {x, y, radius} of each iris in frame pixels. */
    static float[][] track(Bitmap frame) {
        List<float[]> eyes = new ArrayList<>();
        faces = 0;
        if (detector == null) return new float[0][];
        float scale = Math.min(1f, (float) TRACK_SIZE / Math.max(frame.getWidth(), frame.getHeight()));
        Bitmap small = Bitmap.createScaledBitmap(frame, Math.round(frame.getWidth() * scale), Math.round(frame.getHeight() * scale), true);
        SparseArray<Face> found = detector.detect(new Frame.Builder().setBitmap(small).build());
        faces = found.size();
        for (int i = 0; i < found.size(); i++) {
            PointF left = null, right = null;
            for (Landmark mark : found.valueAt(i).getLandmarks()) {
                if (mark.getType() == Landmark.LEFT_EYE) left = mark.getPosition();
                if (mark.getType() == Landmark.RIGHT_EYE) right = mark.getPosition();
            }
            if (left == null || right == null) continue;
            // An iris is about a tenth of the distance between the eyes in radius.
            float r = (float) Math.hypot(right.x - left.x, right.y - left.y) / scale * 0.1f;
            eyes.add(new float[] { left.x / scale, left.y / scale, r });
            eyes.add(new float[] { right.x / scale, right.y / scale, r });
        }
        return eyes.toArray(new float[0][]);
    }
}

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
        int[] lum = luminance(small);
        for (int i = 0; i < found.size(); i++) {
            PointF left = null, right = null;
            for (Landmark mark : found.valueAt(i).getLandmarks()) {
                if (mark.getType() == Landmark.LEFT_EYE) left = mark.getPosition();
                if (mark.getType() == Landmark.RIGHT_EYE) right = mark.getPosition();
            }
            if (left == null || right == null) continue;
            // An iris is about a tenth of the distance between the eyes in radius.
            float r = (float) Math.hypot(right.x - left.x, right.y - left.y) * 0.1f;
            for (PointF eye : new PointF[] { left, right }) {
                PointF iris = darkest(lum, small.getWidth(), small.getHeight(), eye, r);
                eyes.add(new float[] { iris.x / scale, iris.y / scale, r / scale });
            }
        }
        return eyes.toArray(new float[0][]);
    }

    private static int[] luminance(Bitmap bitmap) {
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < px.length; i++) {
            px[i] = ((px[i] >> 16) & 0xff) * 2 + ((px[i] >> 8) & 0xff) * 5 + (px[i] & 0xff);
        }
        return px;
    }

    /** The eye box's centre is moved to the darkest iris-sized spot within 1.5 radii: pupil and iris. */
    private static PointF darkest(int[] lum, int w, int h, PointF eye, float r) {
        int k = Math.max(1, Math.round(r / 2)), reach = Math.round(1.5f * r);
        int bestX = Math.round(eye.x), bestY = Math.round(eye.y);
        long best = Long.MAX_VALUE;
        for (int cy = Math.round(eye.y) - reach; cy <= Math.round(eye.y) + reach; cy++) {
            for (int cx = Math.round(eye.x) - reach; cx <= Math.round(eye.x) + reach; cx++) {
                long sum = 0;
                for (int y = cy - k; y <= cy + k; y++) {
                    for (int x = cx - k; x <= cx + k; x++) {
                        sum += lum[Math.max(0, Math.min(h - 1, y)) * w + Math.max(0, Math.min(w - 1, x))];
                    }
                }
                if (sum < best) {
                    best = sum;
                    bestX = cx;
                    bestY = cy;
                }
            }
        }
        return new PointF(bestX, bestY);
    }
}

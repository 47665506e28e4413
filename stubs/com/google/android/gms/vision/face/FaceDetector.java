// Stand-in for Google Mobile Vision's FaceDetector (Play services, not served): finds faces and, with
// ALL_LANDMARKS, their eyes from the pixels through OpenCV's Java build (org.openpnp:opencv) and the Haar
// cascades of Debian's opencv-data package; a face box with no eye found in it is not reported. LEFT_EYE
// is the eye on the image's left, as the callers read it.
package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfRect;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.opencv.objdetect.CascadeClassifier;

import java.util.ArrayList;
import java.util.List;

public class FaceDetector {
    public static final int NO_LANDMARKS = 0;
    public static final int ALL_LANDMARKS = 1;
    public static final int NO_CLASSIFICATIONS = 0;

    static final String CASCADES = "/usr/share/opencv4/haarcascades/";

    private final int landmarkType;
    private CascadeClassifier faceCascade;
    private CascadeClassifier eyeCascade;

    private FaceDetector(int landmarkType) {
        this.landmarkType = landmarkType;
    }

    public synchronized SparseArray<Face> detect(Frame frame) {
        SparseArray<Face> faces = new SparseArray<>();
        Bitmap bitmap = frame.getBitmap();
        if (bitmap == null) return faces;
        if (faceCascade == null) {
            nu.pattern.OpenCV.loadLocally();
            faceCascade = new CascadeClassifier(CASCADES + "haarcascade_frontalface_default.xml");
            eyeCascade = new CascadeClassifier(CASCADES + "haarcascade_eye.xml");
        }
        Mat gray = toGray(bitmap);
        MatOfRect found = new MatOfRect();
        int minSide = Math.max(24, Math.min(gray.cols(), gray.rows()) / 8);
        faceCascade.detectMultiScale(gray, found, 1.1, 3, 0, new Size(minSide, minSide), new Size());
        for (Rect r : found.toArray()) {
            List<Landmark> landmarks = new ArrayList<>();
            // a box with no eye in it is a false hit (backdrop texture), not a face
            if (!findEyes(gray, r, landmarks)) continue;
            if (landmarkType != ALL_LANDMARKS) landmarks.clear();
            faces.append(faces.size(), new Face(new PointF(r.x, r.y), r.width, r.height, landmarks));
        }
        return faces;
    }

    /** Eyes are looked for in the upper part of the face box, the biggest hit on each half wins; a half
     * with no hit gets the usual place of an eye in a frontal face box. False when no eye is found. */
    private boolean findEyes(Mat gray, Rect face, List<Landmark> out) {
        Rect upper = new Rect(face.x, face.y, face.width, face.height * 6 / 10);
        MatOfRect found = new MatOfRect();
        eyeCascade.detectMultiScale(gray.submat(upper), found, 1.05, 3, 0,
                new Size(face.width / 10.0, face.width / 10.0), new Size(face.width / 2.0, face.width / 2.0));
        Rect left = null, right = null;
        for (Rect e : found.toArray()) {
            if (e.x + e.width / 2 < face.width / 2) {
                if (left == null || e.area() > left.area()) left = e;
            } else if (right == null || e.area() > right.area()) {
                right = e;
            }
        }
        out.add(new Landmark(left != null ? centre(upper, left)
                : new PointF(face.x + face.width * 0.3f, face.y + face.height * 0.4f), Landmark.LEFT_EYE));
        out.add(new Landmark(right != null ? centre(upper, right)
                : new PointF(face.x + face.width * 0.7f, face.y + face.height * 0.4f), Landmark.RIGHT_EYE));
        return left != null || right != null;
    }

    private static PointF centre(Rect area, Rect r) {
        return new PointF(area.x + r.x + r.width / 2f, area.y + r.y + r.height / 2f);
    }

    private static Mat toGray(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] luma = new byte[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            luma[i] = (byte) ((((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000);
        }
        Mat gray = new Mat(h, w, CvType.CV_8UC1);
        gray.put(0, 0, luma);
        Imgproc.equalizeHist(gray, gray);
        return gray;
    }

    public static class Builder {
        private int landmarkType = NO_LANDMARKS;

        public Builder(Context context) {
        }

        public Builder setTrackingEnabled(boolean trackingEnabled) {
            return this;
        }

        public Builder setClassificationType(int classificationType) {
            return this;
        }

        public Builder setLandmarkType(int landmarkType) {
            this.landmarkType = landmarkType;
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector(landmarkType);
        }
    }
}

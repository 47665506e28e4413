/*
 * Stores six 2D points for each eye and passes them through a Parcel as one flat array of 24
 * floats. The left eye's six points come first, then the right eye's, each as x followed by y.
 * writeToParcel and readPoints must walk the points in the same order, because a value's position
 * in the array is the only thing tying it to its point.
 */
package com.melbevo.eyelenz.eyefilter.editor;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

public class EyePointSet implements Parcelable
{
    private final String pointsKey = "EyePoints";
    /**
     * 2 eyes × 6 points × 2 coordinates = 24, the size of the array writeToParcel builds.
     */
    private final int pointCount = 24;
    public EyePointGroup leftEyePoints = new EyePointGroup();
    public EyePointGroup rightEyePoints = new EyePointGroup();

    /**
     * Every point starts at (0, 0), the value of a new PointF.
     */
    public EyePointSet()
    {
    }

    public EyePointSet(Parcel parcel) { readPoints(parcel.createFloatArray()); }

    /**
     * Expects at least 24 floats in write order, with index 12 holding the first value of the
     * right eye. A shorter array throws ArrayIndexOutOfBoundsException after partly filling the
     * points.
     */
    private void readPoints(float[] data)
    {
        int i = 0;

        leftEyePoints.pointOne.x = data[i++];
        leftEyePoints.pointOne.y = data[i++];
        leftEyePoints.pointTwo.x = data[i++];
        leftEyePoints.pointTwo.y = data[i++];
        leftEyePoints.pointThree.x = data[i++];
        leftEyePoints.pointThree.y = data[i++];
        leftEyePoints.pointFour.x = data[i++];
        leftEyePoints.pointFour.y = data[i++];
        leftEyePoints.pointFive.x = data[i++];
        leftEyePoints.pointFive.y = data[i++];
        leftEyePoints.pointSix.x = data[i++];
        leftEyePoints.pointSix.y = data[i++];
        rightEyePoints.pointOne.x = data[i++];
        rightEyePoints.pointOne.y = data[i++];
        rightEyePoints.pointTwo.x = data[i++];
        rightEyePoints.pointTwo.y = data[i++];
        rightEyePoints.pointThree.x = data[i++];
        rightEyePoints.pointThree.y = data[i++];
        rightEyePoints.pointFour.x = data[i++];
        rightEyePoints.pointFour.y = data[i++];
        rightEyePoints.pointFive.x = data[i++];
        rightEyePoints.pointFive.y = data[i++];
        rightEyePoints.pointSix.x = data[i++];
        rightEyePoints.pointSix.y = data[i++];
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel parcel, int flags)
    {
        float[] data = new float[pointCount];
        int i = 0;

        data[i++] = leftEyePoints.pointOne.x;
        data[i++] = leftEyePoints.pointOne.y;
        data[i++] = leftEyePoints.pointTwo.x;
        data[i++] = leftEyePoints.pointTwo.y;
        data[i++] = leftEyePoints.pointThree.x;
        data[i++] = leftEyePoints.pointThree.y;
        data[i++] = leftEyePoints.pointFour.x;
        data[i++] = leftEyePoints.pointFour.y;
        data[i++] = leftEyePoints.pointFive.x;
        data[i++] = leftEyePoints.pointFive.y;
        data[i++] = leftEyePoints.pointSix.x;
        data[i++] = leftEyePoints.pointSix.y;
        data[i++] = rightEyePoints.pointOne.x;
        data[i++] = rightEyePoints.pointOne.y;
        data[i++] = rightEyePoints.pointTwo.x;
        data[i++] = rightEyePoints.pointTwo.y;
        data[i++] = rightEyePoints.pointThree.x;
        data[i++] = rightEyePoints.pointThree.y;
        data[i++] = rightEyePoints.pointFour.x;
        data[i++] = rightEyePoints.pointFour.y;
        data[i++] = rightEyePoints.pointFive.x;
        data[i++] = rightEyePoints.pointFive.y;
        data[i++] = rightEyePoints.pointSix.x;
        data[i++] = rightEyePoints.pointSix.y;
        // writeFloatArray stores the length before the values, and createFloatArray in the Parcel
        // constructor uses it to size the array it returns.
        parcel.writeFloatArray(data);
    }

    public static final Creator CREATOR = new Creator()
    {
        public EyePointSet createFromParcel(Parcel parcel) { return new EyePointSet(parcel); }

        public EyePointSet[] newArray(int size) { return new EyePointSet[size]; }
    };

    /**
     * An inner (non-static) class, so each group belongs to an EyePointSet instance. Its points
     * have package access and are reached directly by readPoints and writeToParcel.
     */
    public class EyePointGroup
    {
        PointF pointOne = new PointF();
        PointF pointTwo = new PointF();
        PointF pointThree = new PointF();
        PointF pointFour = new PointF();
        PointF pointFive = new PointF();
        PointF pointSix = new PointF();
    }
}

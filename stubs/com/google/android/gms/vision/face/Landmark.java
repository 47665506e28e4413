// Stand-in for Google Mobile Vision's face Landmark (Play services, not served): a typed point on a face.
package com.google.android.gms.vision.face;

import android.graphics.PointF;

public final class Landmark {
    public static final int LEFT_EYE = 4;
    public static final int RIGHT_EYE = 10;

    private final PointF position;
    private final int type;

    Landmark(PointF position, int type) {
        this.position = position;
        this.type = type;
    }

    public PointF getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}

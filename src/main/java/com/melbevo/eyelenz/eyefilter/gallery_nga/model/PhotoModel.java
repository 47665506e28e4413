/*
 * Holds a gallery photo's file path and its selection flag for a list. The path starts as an empty
 * string and the flag starts false.
 */
package com.melbevo.eyelenz.eyefilter.gallery_nga.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class PhotoModel {
    private boolean isSelected;
    private String photoPath = "";

    public final String getPhotoPath() {
        return this.photoPath;
    }

    public final void setPhotoPath(String photoPath) {
        // A null argument fails this Kotlin check, so photoPath is never null.
        Intrinsics.checkNotNullParameter(photoPath, "<set-?>");
        this.photoPath = photoPath;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}

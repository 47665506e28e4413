/*
 * Holds the selected paths as one string, empty until set. The setter refuses null, so the getter
 * never returns null.
 */
package com.melbevo.eyelenz.eyefilter.gallery_nga.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class SelectedPhotoModel {
    private String selectedPaths = "";

    public final String getSelectedPaths() {
        return this.selectedPaths;
    }

    public final void setSelectedPaths(String selectedPaths) {
        Intrinsics.checkNotNullParameter(selectedPaths, "<set-?>");
        this.selectedPaths = selectedPaths;
    }
}

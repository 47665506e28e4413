/*
 * Stores an alpha value behind a getter and setter, both marked @Keep so code shrinking leaves
 * them in place.
 */
package com.melbevo.eyelenz.eyefilter.gallery_nga.utils.scroll;

import androidx.annotation.Keep;

public final class FastScrollPopup {
    private float alpha;

    @Keep
    public final void setAlpha(float alpha) {
        this.alpha = alpha;
        throw null;
    }

    @Keep
    public final float getAlpha() {
        return this.alpha;
    }
}

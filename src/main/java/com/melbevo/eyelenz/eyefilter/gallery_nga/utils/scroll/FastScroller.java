/*
 * Tracks a scroll offset and a position as Points. The horizontal offset is exposed as a @Keep
 * property whose setter passes through scrollTo along with the current vertical offset.
 */
package com.melbevo.eyelenz.eyefilter.gallery_nga.utils.scroll;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FastScroller {
    public static final Companion companion = new Companion(null);
    private static final int durationMillis = 1500;
    private android.graphics.Point offset;
    private android.graphics.Point position;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    @Keep
    public final void setOffsetX(int x) {
        // Only x changes here; the y passed on is the current one.
        scrollTo(x, this.offset.y);
    }

    @Keep
    public final int getOffsetX() {
        return this.offset.x;
    }

    public final void scrollTo(int x, int y) {
        android.graphics.Point point = this.offset;
        // An unchanged offset returns at once, so setting the same value again does nothing.
        if (point.x == x && point.y == y) {
            return;
        }
        int positionX = this.position.x;
        int offsetY = point.y;
        Intrinsics.checkNotNull(null);
        throw null;
    }
}

/*
 * A shared, single-instance two-argument Kotlin function that receives an ad-change notification
 * and does nothing with it. invoke casts the second argument to Boolean and returns Unit.
 */
package com.melbevo.eyelenz.eyefilter.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Callback for showNativeAd that ignores the result
final class AdLoadCallback extends Lambda implements Function2 {
    public static final AdLoadCallback instance = new AdLoadCallback();

    AdLoadCallback() {
        super(2);
    }

    public final void onAdChanged(Object obj, boolean z) {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        onAdChanged(obj, ((Boolean) obj2).booleanValue());
        return Unit.INSTANCE;
    }
}

/*
 * Supplies a single shared two-argument Kotlin function that ChooseEyeFrame hands to showNativeAd;
 * it ignores both arguments and returns Unit.
 */
package com.melbevo.eyelenz.eyefilter.eyeframes;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Native ad callback that ignores the result.
final class NoOpCallback extends Lambda implements Function2 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public final void accept(Object value, boolean flag) {
    }

    @Override
    public Object invoke(Object value, Object flag) {
        // Casting the second argument to Boolean throws for any other type, and unboxing a null
        // throws too.
        this.accept(value, (Boolean) flag);
        return Unit.INSTANCE;
    }

    NoOpCallback() {
        super(2);
    }
}

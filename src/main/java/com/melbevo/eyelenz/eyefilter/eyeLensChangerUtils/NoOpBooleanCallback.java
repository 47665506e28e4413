/*
 * Kotlin two-argument function that ignores both arguments and returns Unit, after unboxing the
 * second as Boolean. It is passed as the callback for the native banner ad request, so that
 * outcome is discarded.
 */
package com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class NoOpBooleanCallback extends Lambda implements Function2 {
    public static final NoOpBooleanCallback INSTANCE = new NoOpBooleanCallback();

    NoOpBooleanCallback() {
        super(2);
    }

    public final void consume(Object result, boolean flag) {
    }

    @Override
    public Object invoke(Object result, Object flag) {
        consume(result, (Boolean) flag);
        return Unit.INSTANCE;
    }
}

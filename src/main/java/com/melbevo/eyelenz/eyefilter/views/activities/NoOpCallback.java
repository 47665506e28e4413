package com.melbevo.eyelenz.eyefilter.views.activities;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Result callback for the module install started from MainActivity; nothing to do afterwards
final class NoOpCallback extends Lambda implements Function0 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    NoOpCallback() {
        super(0);
    }

    public final void doNothing() {
    }

    /**
     * Function0 must return a value, so Unit is returned after doing nothing.
     */
    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}

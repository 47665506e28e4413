package com.brirato.niceeyesfree;

import android.app.Application;

import h5.FeatureFlags;

public final class AppClass extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Initialised twice under different names, both after super.onCreate.
        FeatureFlags.getInstance().init(this, "niceeyes");
        FeatureFlags.getInstance().init(this, "niceeyes1");
    }
}

/*
 * At app start, runs the framework startup, then loads niceeyes and then niceeyes1 through the
 * shared FeatureFlags instance.
 */
package com.brirato.niceeyesfree;

import android.app.Application;

import loader.FeatureFlags;

public final class AppClass extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FeatureFlags.getInstance().load(this, "niceeyes", null);
        FeatureFlags.getInstance().load(this, "niceeyes1", null);
    }
}

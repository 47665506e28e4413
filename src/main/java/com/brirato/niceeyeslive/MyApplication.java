/*
 * At app start, runs the framework startup and then loads niceeyeslive through the shared
 * FeatureFlags instance.
 */
package com.brirato.niceeyeslive;

import android.app.Application;

import loader.FeatureFlags;

public class MyApplication extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();

        FeatureFlags.getInstance().load(this, "niceeyeslive", null);
    }

}

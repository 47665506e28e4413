package com.melbevo.eyelenz.eyefilter.activities;

import android.app.Application;
import android.util.Log;

import androidx.appcompat.app.g_2;

import com.facebook.ads.AudienceNetworkAds;

import app.ads.AppOpenAdManager;
import app.di.AppModuleFactory;
import app.di.FirebaseLogTree;

import gc.d0_2;

import je.b_2;

import sc.l_2;

import tc.DefaultConstructorMarker;
import tc.r_2;
import tc.s_2;

public final class MyApplicationLoader extends Application {
    public static final Companion Companion = new Companion(null);
    /**
     * This is a separate object from the one the system creates and runs onCreate on.
     */
    private static MyApplicationLoader instance = new MyApplicationLoader();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate(). Keep this order when moving start-up steps.
        g_2.O(1);
        super.onCreate();
        Log.d("TAG", "onViewCreatedSplashCalled: ApplicationClass");
        e1.a_2.k(this);
        AudienceNetworkAds.initialize(this);
        // Koin start-up block: logger level, Android context and the app's module
        final class StartKoinBlock extends s_2 implements l_2 {
            StartKoinBlock() {
                // Arity 1: the block receives the Koin application as its single argument.
                super(1);
            }

            public final void configure(b_2 koinApplication) {
                r_2.f(koinApplication, "$this$startKoin");
                // Koin's logger level is set to NONE.
                be.a_2.b(koinApplication, pe.b_2.NONE);
                be.a_2.a(koinApplication, MyApplicationLoader.this);
                // The module is built from the application instance itself.
                koinApplication.f(hc.l_2.b(new AppModuleFactory().createModule(MyApplicationLoader.this)));
            }

            @Override
            public Object g(Object obj) {
                configure((b_2) obj);
                return d0_2.a;
            }
        }
        // Koin starts after Audience Network init and before the log tree and AppOpenAdManager are
        // set up.
        le.a_2.a(new StartKoinBlock());
        ze.a_2.a.m(new FirebaseLogTree());
        new AppOpenAdManager(this);
    }
}

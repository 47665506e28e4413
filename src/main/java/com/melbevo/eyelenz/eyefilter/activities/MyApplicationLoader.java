/*
 * Sets up process-wide services when the application starts: a fixed light theme, a static
 * context, MultiDex, the Audience Network SDK, Koin dependency injection, a Timber log tree and an
 * app-open ad manager. All these steps run in onCreate in that order.
 */
package com.melbevo.eyelenz.eyefilter.activities;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;

import app.ads.AppOpenAdManager;
import app.di.AppModuleFactory;
import app.di.FirebaseLogTree;

import timber.log.Timber;

import kotlin.Unit;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.logger.Level;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public class MyApplicationLoader extends Application {
    public static final Companion Companion = new Companion(null);
    private static MyApplicationLoader instance = new MyApplicationLoader();
    /** The running application's context, for screens that load files outside an activity. */
    public static Context appContext;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void onCreate() {
        // Called before super.onCreate, so the night-mode setting is in place before the rest of
        // start-up runs.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate();
        // Assigned right after super.onCreate and before any other step, so the code below and any
        // later screen can read it.
        appContext = this;
        Log.d("TAG", "onViewCreatedSplashCalled: ApplicationClass");
        MultiDex.install(this);
        AudienceNetworkAds.initialize(this);
        // Koin start-up block: logger level, Android context and the app's module
        final class StartKoinBlock extends Lambda implements Function1 {
            StartKoinBlock() {
                super(1);
            }

            /**
             * Configures the Koin application being built: logging off through Level.NONE, this
             * application as the Android context, and a single module from AppModuleFactory.
             */
            public final void configure(KoinApplication koinApplication) {
                Intrinsics.checkNotNullParameter(koinApplication, "$this$startKoin");
                KoinExtKt.androidLogger(koinApplication, Level.NONE);
                KoinExtKt.androidContext(koinApplication, MyApplicationLoader.this);
                koinApplication.modules(CollectionsKt.listOf(new AppModuleFactory().createModule(MyApplicationLoader.this)));
            }

            /**
             * Function1 entry point that startKoin calls; it casts its argument and returns Unit,
             * as a Kotlin lambda must.
             */
            @Override
            public Object invoke(Object obj) {
                configure((KoinApplication) obj);
                return Unit.INSTANCE;
            }
        }
        DefaultContextExtKt.startKoin(new StartKoinBlock());
        // Planted after startKoin, so Timber calls made earlier in this method reach no tree.
        Timber.plant(new FirebaseLogTree());
        new AppOpenAdManager(this);
    }
}

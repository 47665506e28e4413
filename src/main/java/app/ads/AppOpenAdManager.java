package app.ads;

import android.app.Application;

/**
 * Owner of the app-open ad; created once by the Application. No app-open ad unit is requested by
 * the app, so it only keeps the application.
 */
public final class AppOpenAdManager {
    private final Application application;

    public AppOpenAdManager(Application application) {
        this.application = application;
    }
}

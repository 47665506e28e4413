// Stand-in for Play Core app update: no update is available.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) { return new AppUpdateManager(); }
}

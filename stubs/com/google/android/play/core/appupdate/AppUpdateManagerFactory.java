// Stand-in for Google UMP consent (not served here): consent is obtained and ads may be requested.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) { return new AppUpdateManager(); }
}

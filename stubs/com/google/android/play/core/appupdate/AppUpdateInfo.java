// Stand-in for Google UMP consent (not served here): consent is obtained and ads may be requested.
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
    public static final int UPDATE_NOT_AVAILABLE = 1;

    public int updateAvailability() { return UPDATE_NOT_AVAILABLE; }

    public boolean isUpdateTypeAllowed(int type) { return false; }
}

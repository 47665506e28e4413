// Stand-in for Play Core app update: no update is available.
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
    public static final int UPDATE_NOT_AVAILABLE = 1;

    public int updateAvailability() { return UPDATE_NOT_AVAILABLE; }

    public boolean isUpdateTypeAllowed(int type) { return false; }
}

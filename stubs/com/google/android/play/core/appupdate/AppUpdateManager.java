// Stand-in for Google UMP consent (not served here): consent is obtained and ads may be requested.
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public final class AppUpdateManager {
    public Task<AppUpdateInfo> getAppUpdateInfo() { return new Task<>(new AppUpdateInfo()); }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) { return false; }
}

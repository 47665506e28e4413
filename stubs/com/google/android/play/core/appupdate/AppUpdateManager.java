// Stand-in for Play Core app update: no update is available.
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppUpdateManager {
    public Task<AppUpdateInfo> getAppUpdateInfo() { return Tasks.forResult(new AppUpdateInfo()); }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) { return false; }
}

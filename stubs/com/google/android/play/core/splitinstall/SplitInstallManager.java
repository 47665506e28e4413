// Stand-in for Play Core split install (the host has no Play Store to install from): a requested module installs at once.
// Installed modules are kept for the process; startInstall reports DOWNLOADING then INSTALLED.
package com.google.android.play.core.splitinstall;

import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SplitInstallManager {
    static final Set<String> INSTALLED = new HashSet<>();
    private final List<SplitInstallStateUpdatedListener> listeners = new ArrayList<>();

    public Set<String> getInstalledModules() { return new HashSet<>(INSTALLED); }

    public void registerListener(SplitInstallStateUpdatedListener listener) { listeners.add(listener); }

    public void startInstall(SplitInstallRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            report(new SplitInstallSessionState(SplitInstallSessionStatus.DOWNLOADING, 1));
            INSTALLED.addAll(request.modules);
            report(new SplitInstallSessionState(SplitInstallSessionStatus.INSTALLED, 1));
        });
    }

    private void report(SplitInstallSessionState state) {
        for (SplitInstallStateUpdatedListener l : new ArrayList<>(listeners)) l.onStateUpdate(state);
    }
}

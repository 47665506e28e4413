// Stand-in for Play Core split install (the host has no Play Store to install from): a requested module installs at once.
package com.google.android.play.core.splitinstall;

public interface SplitInstallStateUpdatedListener {
    void onStateUpdate(SplitInstallSessionState state);
}

// Stand-in for Play Core split install (the host has no Play Store to install from): a requested module installs at once.
package com.google.android.play.core.splitinstall;

import android.content.Context;

public final class SplitInstallManagerFactory {
    public static SplitInstallManager create(Context context) { return new SplitInstallManager(); }
}

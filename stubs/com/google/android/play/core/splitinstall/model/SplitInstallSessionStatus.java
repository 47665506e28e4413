// Stand-in for Play Core split install (the host has no Play Store to install from): a requested module installs at once.
package com.google.android.play.core.splitinstall.model;

public final class SplitInstallSessionStatus {
    public static final int DOWNLOADING = 2;
    public static final int INSTALLED = 5;
    public static final int FAILED = 6;
    public static final int CANCELED = 7;
}

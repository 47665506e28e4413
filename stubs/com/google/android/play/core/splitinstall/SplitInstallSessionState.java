// Stand-in for Play Core split install (the host has no Play Store to install from): a requested module installs at once.
package com.google.android.play.core.splitinstall;

public final class SplitInstallSessionState {
    private final int status;
    private final long bytes;

    SplitInstallSessionState(int status, long bytes) {
        this.status = status;
        this.bytes = bytes;
    }

    public int status() { return status; }

    public long bytesDownloaded() { return bytes; }

    public long totalBytesToDownload() { return bytes; }
}

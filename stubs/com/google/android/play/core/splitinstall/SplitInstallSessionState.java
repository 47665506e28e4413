// Stand-in for Google UMP consent (not served here): consent is obtained and ads may be requested.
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

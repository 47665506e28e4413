// Stand-in for Google UMP consent (not served here): consent is obtained and ads may be requested.
package com.google.android.play.core.splitinstall;

public interface SplitInstallStateUpdatedListener {
    void onStateUpdate(SplitInstallSessionState state);
}

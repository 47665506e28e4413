// Stand-in for the Google Mobile Ads SDK (not served here): no network, no real ads.
// Shared helper of the stand-in: every load succeeds a moment later on the main thread with a blank ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StubAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StubAds() {}

    public static void later(Runnable r) {
        MAIN.post(r);
    }
}

// Stand-in for the Google Mobile Ads SDK (not served here): no network, no real ads.
package com.google.android.gms.ads;

public class LoadAdError {
    public String getMessage() {
        return "no fill";
    }
}

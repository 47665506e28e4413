// Stand-in for Facebook Audience Network (not served here): no network, no real ads.
package com.facebook.ads;

public class AdError {
    public String getErrorMessage() { return "no fill"; }
}

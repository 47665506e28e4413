// Stand-in for Google Play Billing (not served here): the store answers unpaid.
// No purchase is ever made through the stand-in; only a test creates one.
package com.android.billingclient.api;

public class Purchase {
    private final String purchaseToken;
    private final boolean acknowledged;

    public Purchase(String purchaseToken, boolean acknowledged) {
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    public String getPurchaseToken() { return purchaseToken; }

    public boolean isAcknowledged() { return acknowledged; }

    public int getPurchaseState() { return 1; }
}

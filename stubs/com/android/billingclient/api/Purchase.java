// Stand-in for Play Billing (Purchase), which this build can't have: see README, "Stand-ins". It answers
// unpaid; only a test's own call hands in a purchase.
package com.android.billingclient.api;

public class Purchase {
    public static final int PURCHASED = 1;
    public final String token;
    public final String productType;
    public final int state;
    public boolean acknowledged;

    public Purchase(String token, String productType, int state, boolean acknowledged) {
        this.token = token;
        this.productType = productType;
        this.state = state;
        this.acknowledged = acknowledged;
    }

    /** getPurchaseState */
    public int OooO0O0() {
        return state;
    }

    /** isAcknowledged */
    public boolean OooO0o0() {
        return acknowledged;
    }

    /** getPurchaseToken */
    public String OooO0OO() {
        return token;
    }
}

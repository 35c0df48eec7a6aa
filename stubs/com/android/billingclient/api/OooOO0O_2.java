// Stand-in for Play Billing (BillingResult), which this build can't have: see README, "Stand-ins". It answers
// unpaid; only a test's own call hands in a purchase.
package com.android.billingclient.api;

public class OooOO0O_2 {
    public final int responseCode;

    public OooOO0O_2(int responseCode) {
        this.responseCode = responseCode;
    }

    /** getResponseCode */
    public int OooO0O0() {
        return responseCode;
    }
}

// Stand-in for Play Billing (BillingClientStateListener), which this build can't have: see README, "Stand-ins". It answers
// unpaid; only a test's own call hands in a purchase.
package com.android.billingclient.api;

public interface OooO_2 {
    /** onBillingSetupFinished */
    void OooO00o(OooOO0O_2 result);

    /** onBillingServiceDisconnected */
    void OooO0O0();
}

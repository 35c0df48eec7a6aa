// Stand-in for Play Billing (PendingPurchasesParams), which this build can't have: see README, "Stand-ins". It answers
// unpaid; only a test's own call hands in a purchase.
package com.android.billingclient.api;

public class OooOOO_2 {
    /** newBuilder */
    public static Builder OooO0OO() {
        return new Builder();
    }

    public static class Builder {
        /** enableOneTimeProducts */
        public Builder OooO0O0() {
            return this;
        }

        /** enablePrepaidPlans */
        public Builder OooO0OO() {
            return this;
        }

        /** build */
        public OooOOO_2 OooO00o() {
            return new OooOOO_2();
        }
    }
}

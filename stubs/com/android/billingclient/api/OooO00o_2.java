// Stand-in for Play Billing (AcknowledgePurchaseParams), which this build can't have: see README, "Stand-ins". It answers
// unpaid; only a test's own call hands in a purchase.
package com.android.billingclient.api;

public class OooO00o_2 {
    public final String purchaseToken;

    public OooO00o_2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    /** newBuilder */
    public static Builder OooO0O0() {
        return new Builder();
    }

    public static class Builder {
        public String purchaseToken;

        /** setPurchaseToken */
        public Builder OooO0O0(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /** build */
        public OooO00o_2 OooO00o() {
            return new OooO00o_2(purchaseToken);
        }
    }
}

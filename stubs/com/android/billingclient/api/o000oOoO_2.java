// Stand-in for Play Billing (QueryPurchasesParams), which this build can't have: see README, "Stand-ins". It answers
// unpaid; only a test's own call hands in a purchase.
package com.android.billingclient.api;

public class o000oOoO_2 {
    public final String productType;

    public o000oOoO_2(String productType) {
        this.productType = productType;
    }

    /** newBuilder */
    public static Builder OooO00o() {
        return new Builder();
    }

    public static class Builder {
        public String productType;

        /** setProductType */
        public Builder OooO0O0(String productType) {
            this.productType = productType;
            return this;
        }

        /** build */
        public o000oOoO_2 OooO00o() {
            return new o000oOoO_2(productType);
        }
    }
}

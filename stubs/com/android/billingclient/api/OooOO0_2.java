// Stand-in for Play Billing (BillingFlowParams), which this build can't have: see README, "Stand-ins". It answers
// unpaid; only a test's own call hands in a purchase.
package com.android.billingclient.api;

import java.util.List;

public class OooOO0_2 {
    public final List<OooO0O0_2> products;

    public OooOO0_2(List<OooO0O0_2> products) {
        this.products = products;
    }

    /** newBuilder */
    public static Builder OooO00o() {
        return new Builder();
    }

    public static class Builder {
        public List<OooO0O0_2> products;

        /** setProductDetailsParamsList */
        public Builder OooO0O0(List products) {
            this.products = products;
            return this;
        }

        /** build */
        public OooOO0_2 OooO00o() {
            return new OooOO0_2(products);
        }
    }

    /** One product to buy. */
    public static class OooO0O0_2 {
        public final OooOOOO_2 details;
        public final String offerToken;

        public OooO0O0_2(OooOOOO_2 details, String offerToken) {
            this.details = details;
            this.offerToken = offerToken;
        }

        /** newBuilder */
        public static Builder OooO00o() {
            return new Builder();
        }

        public static class Builder {
            public OooOOOO_2 details;
            public String offerToken;

            /** setProductDetails */
            public Builder OooO0OO(OooOOOO_2 details) {
                this.details = details;
                return this;
            }

            /** setOfferToken */
            public Builder OooO0O0(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            /** build */
            public OooO0O0_2 OooO00o() {
                return new OooO0O0_2(details, offerToken);
            }
        }
    }
}

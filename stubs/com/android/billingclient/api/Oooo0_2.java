// Stand-in for Play Billing (QueryProductDetailsParams), which this build can't have: see README, "Stand-ins". It answers
// unpaid; only a test's own call hands in a purchase.
package com.android.billingclient.api;

import java.util.List;

public class Oooo0_2 {
    public final List<OooO0O0_2> products;

    public Oooo0_2(List<OooO0O0_2> products) {
        this.products = products;
    }

    /** newBuilder */
    public static OooO00o_2 OooO00o() {
        return new OooO00o_2();
    }

    public static class OooO00o_2 {
        public List<OooO0O0_2> products;

        /** setProductList */
        public OooO00o_2 OooO0O0(List products) {
            this.products = products;
            return this;
        }

        /** build */
        public Oooo0_2 OooO00o() {
            return new Oooo0_2(products);
        }
    }

    /** One product asked for. */
    public static class OooO0O0_2 {
        public final String productId;
        public final String productType;

        public OooO0O0_2(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        /** newBuilder */
        public static Builder OooO00o() {
            return new Builder();
        }

        public static class Builder {
            public String productId;
            public String productType;

            /** setProductType */
            public Builder OooO0OO(String productType) {
                this.productType = productType;
                return this;
            }

            /** setProductId */
            public Builder OooO0O0(String productId) {
                this.productId = productId;
                return this;
            }

            /** build */
            public OooO0O0_2 OooO00o() {
                return new OooO0O0_2(productId, productType);
            }
        }
    }
}

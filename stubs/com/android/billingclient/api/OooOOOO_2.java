// Stand-in for Play Billing (ProductDetails), which this build can't have: see README, "Stand-ins". It answers
// unpaid; only a test's own call hands in a purchase.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class OooOOOO_2 {
    public final String productId;
    public final String productType;

    public OooOOOO_2(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    /** getProductType */
    public String OooO0OO() {
        return productType;
    }

    /** getSubscriptionOfferDetails: one offer for a subscription, none else. */
    public List<OooO_2> OooO0Oo() {
        List<OooO_2> offers = new ArrayList<>();
        if ("subs".equals(productType)) {
            offers.add(new OooO_2(productId + ":offer"));
        }
        return offers;
    }

    /** getOneTimePurchaseOfferDetails: null for a subscription. */
    public String OooO00o() {
        return "subs".equals(productType) ? null : productId;
    }

    /** A subscription offer. */
    public static class OooO_2 {
        public final String offerToken;

        public OooO_2(String offerToken) {
            this.offerToken = offerToken;
        }

        /** getOfferToken */
        public String OooO00o() {
            return offerToken;
        }
    }
}

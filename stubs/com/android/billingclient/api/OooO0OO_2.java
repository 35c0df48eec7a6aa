// Stand-in for Play Billing (BillingClient), which this build can't have: see README, "Stand-ins". It answers
// unpaid; only a test's own call hands in a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The billing client. Answers come on the main thread: the connection sets up; purchase queries
 * list only purchases the store owns, those a client acknowledged after a test handed them in (none
 * otherwise), kept on the device across starts as a store remembers them; the product query answers
 * with the products asked for; the purchase flow ends as a user who cancels.
 */
public class OooO0OO_2 {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public final Handler main = new Handler(Looper.getMainLooper());
    public final Oooo000_2 purchasesListener;
    /** Purchases a test handed in to this client. */
    public final List<Purchase> purchasesHandedIn = new ArrayList<>();
    /** The purchases the store owns, those acknowledged: token to product type. */
    public final SharedPreferences owned;
    public boolean ready;

    public OooO0OO_2(Context context, Oooo000_2 purchasesListener) {
        this.owned = context.getSharedPreferences("billing_stand_in_owned", Context.MODE_PRIVATE);
        this.purchasesListener = purchasesListener;
    }

    /** newBuilder */
    public static Builder OooO0Oo(Context context) {
        return new Builder(context);
    }

    /** isReady */
    public boolean OooO0O0() {
        return ready;
    }

    /** startConnection */
    public void OooO0oO(OooO_2 listener) {
        main.post(() -> {
            ready = true;
            listener.OooO00o(new OooOO0O_2(OK));
        });
    }

    /** queryProductDetailsAsync */
    public void OooO0o0(Oooo0_2 params, ProductDetailsResponseListener listener) {
        List<OooOOOO_2> details = new ArrayList<>();
        for (Oooo0_2.OooO0O0_2 product : params.products) {
            details.add(new OooOOOO_2(product.productId, product.productType));
        }
        main.post(() -> listener.onProductDetailsResponse(new OooOO0O_2(OK), details));
    }

    /** launchBillingFlow: the user leaves the flow without buying. */
    public OooOO0O_2 OooO0OO(Activity activity, OooOO0_2 params) {
        main.post(() -> purchasesListener.OooO00o(new OooOO0O_2(USER_CANCELED), null));
        return new OooOO0O_2(OK);
    }

    /** acknowledgePurchase */
    public void OooO00o(OooO00o_2 params, AcknowledgePurchaseResponseListener listener) {
        main.post(() -> {
            for (Purchase purchase : purchasesHandedIn) {
                if (purchase.token.equals(params.purchaseToken)) {
                    purchase.acknowledged = true;
                    owned.edit().putString(purchase.token, purchase.productType).apply();
                }
            }
            listener.onAcknowledgePurchaseResponse(new OooOO0O_2(OK));
        });
    }

    /** queryPurchasesAsync */
    public void OooO0o(o000oOoO_2 params, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        for (Map.Entry<String, ?> purchase : owned.getAll().entrySet()) {
            if (params.productType.equals(purchase.getValue())) {
                purchases.add(new Purchase(purchase.getKey(), params.productType, Purchase.PURCHASED, true));
            }
        }
        main.post(() -> listener.onQueryPurchasesResponse(new OooOO0O_2(OK), purchases));
    }

    /**
     * For tests only: a purchase completed in the store, reported as the store would.
     */
    public void completePurchaseForTest(Purchase purchase) {
        purchasesHandedIn.add(purchase);
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        main.post(() -> purchasesListener.OooO00o(new OooOO0O_2(OK), purchases));
    }

    public static class Builder {
        public final Context context;
        public Oooo000_2 listener;

        public Builder(Context context) {
            this.context = context;
        }

        /** enablePendingPurchases */
        public Builder OooO0O0(OooOOO_2 params) {
            return this;
        }

        /** setListener */
        public Builder OooO0OO(Oooo000_2 listener) {
            this.listener = listener;
            return this;
        }

        /** build */
        public OooO0OO_2 OooO00o() {
            return new OooO0OO_2(context, listener);
        }
    }

    public interface ProductDetailsResponseListener {
        void onProductDetailsResponse(OooOO0O_2 result, List details);
    }

    public interface AcknowledgePurchaseResponseListener {
        void onAcknowledgePurchaseResponse(OooOO0O_2 result);
    }

    public interface PurchasesResponseListener {
        void onQueryPurchasesResponse(OooOO0O_2 result, List purchases);
    }
}

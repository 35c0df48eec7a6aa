/*
 * Singleton that holds a Play Billing client and keeps the app's VIP flag and ads-disabled
 * fallback in step with the purchases the client reports. init builds the client with
 * onPurchasesUpdated as its callback and starts a connection; each successful setup queries "subs"
 * and "inapp" purchases, and updatePremiumState acts only once both answers have arrived.
 * startConnection runs a deferred action at once on a ready client, or after setup succeeds, and
 * the connecting flag stops overlapping attempts. Failed or lost connections retry through
 * scheduleReconnect with a growing delay. Updated purchases are acknowledged one by one, and each
 * success adds to purchases and turns VIP on.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import androidx.appcompat.app.o000OOo_2;

import com.android.billingclient.api.OooO00o_2;
import com.android.billingclient.api.OooO0OO_2;
import com.android.billingclient.api.OooOO0O_2;
import com.android.billingclient.api.OooOO0_2;
import com.android.billingclient.api.OooOOOO_2;
import com.android.billingclient.api.OooOOO_2;
import com.android.billingclient.api.OooO_2;
import com.android.billingclient.api.Oooo0_2;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.o000oOoO_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ads.manager.AdConfigManager;

import app.core.AppCore;

import settings.AppSettings;

import app.util.MainThreadPoster;

/**
 * Manages Google Play In-App Billing for the application.
 * <p>
 * This class is responsible for initializing the billing client, connecting to Google Play,
 * querying purchases, launching purchase flows, and updating premium status via {@link AppSettings}.
 * </p>
 */
public class BillingManager {

    /**
     * Created eagerly; init must run first, since billingClient and premiumState stay null until
     * then.
     */
    public static final BillingManager instance = new BillingManager();

    public OooO0OO_2 billingClient;

    /**
     * Holds the code from the latest setup result; as an int it starts at 0, so isResultOk is true
     * before any setup, which is why hasPremium also checks isClientReady.
     */
    public int responseCode;

    public Context context;
    public AppSettings premiumState;
    /**
     * Filled by onQueryPurchases and onPurchaseAcknowledged; hasPremium and updatePremiumState
     * treat any entry as premium.
     */
    public final List purchases = new ArrayList<>();
    /**
     * Cleared on each successful setup and set when the matching query answers, even with an error
     * code; updatePremiumState waits for both.
     */
    public boolean inAppChecked;
    public boolean subsChecked;
    public final List pendingPurchases = new ArrayList<>();
    public final List listeners = new ArrayList<>();
    public boolean connecting;
    /**
     * Example: retries wait 1000, 2000, 3000 and 4000 ms as the count goes from 0 to 3; at 4
     * scheduleReconnect stops, and nothing in this class resets it.
     */
    public int retryCount = 0;
    /**
     * Returns the singleton instance of {@link BillingManager}.
     *
     * @return BillingManager instance
     */
    public static BillingManager getInstance() {
        return instance;
    }

    /**
     * Checks if the billing setup finished successfully.
     *
     * @return true if the setup response code is OK, false otherwise
     */
    public boolean isResultOk() {
        return responseCode == 0;
    }

    /* ================= TOP-LEVEL CALLBACKS ================= */

    /**
     * Callback interface for SKU detail retrieval results.
     */
    public interface SkuDetailsCallback {
        void onSkuDetailsReceived(List data);
    }

    /**
     * Initializes the billing manager with a context.
     * Creates the BillingClient and starts connection if needed.
     *
     * @param ctx application or activity context
     */
    public void init(Context ctx) {
        context = ctx;
        premiumState = AppCore.getInstance().getSettings();
        billingClient = OooO0OO_2
                .OooO0Oo(context.getApplicationContext())
                .OooO0O0(
                        OooOOO_2
                                .OooO0OO()
                                .OooO0O0()
                                .OooO0OO()
                                .OooO00o()
                )
                .OooO0OO(this::onPurchasesUpdated)
                .OooO00o();
        // Starts with no follow-up action; the purchase queries come from onSetupFinished once
        // setup succeeds.
        startConnection(null);
    }

    /**
     * Checks if the billing client is ready to perform requests.
     *
     * @return true if client is ready
     */
    public boolean isClientReady() {
        return billingClient != null && billingClient.OooO0O0();
    }

    /**
     * Checks if there is any active premium purchase.
     *
     * @return true if premium purchase exists
     */
    public boolean hasPremium() {
        // Until setup succeeds and the client is ready, the stored VIP flag answers; after that,
        // any entry in purchases does, even before both queries have answered.
        if (!isResultOk() || !isClientReady()) {
            return premiumState.isVip();
        }
        return !purchases.isEmpty();
    }

    /**
     * Starts purchase flow for the given SKU details.
     *
     * @param act activity to launch billing UI
     * @param skuDetails SKU detail to purchase
     */
    public void launchPurchaseFlow(Activity act, OooOOOO_2 skuDetails) {
        // launchFlow runs right away on a ready client or after a successful setup; if an attempt
        // is already in progress, it is dropped.
        startConnection(() -> launchFlow(skuDetails, act));
    }

    /**
     * Queries SKU information from Google Play.
     *
     * @param skuList list of SKU type and ID pairs
     * @param callback callback to receive SKU details
     */
    public void querySkuDetails(List skuList, SkuDetailsCallback callback) {
        // Doesn't wait for a connection, unlike launchPurchaseFlow; before init the null
        // billingClient throws, the exception is printed and callback never runs.
        try {
            Oooo0_2.OooO00o_2 b = Oooo0_2.OooO00o();
            List ps = new ArrayList<>();
            for (int i = 0; i < skuList.size(); i++) {
                Pair item = (Pair) skuList.get(i);
                ps.add(
                        Oooo0_2.OooO0O0_2.OooO00o()
                                .OooO0OO((String) item.first)
                                .OooO0O0((String) item.second)
                                .OooO00o()
                );
            }
            b.OooO0O0(ps);
            // The result code is dropped and the details go to callback as delivered, so the
            // callback must check the list itself, as RemoveAdsDialog does.
            billingClient.OooO0o0(
                    b.OooO00o(),
                    (res, details) -> callback.onSkuDetailsReceived(details)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /* ================= INTERNAL LIFECYCLE ================= */

    public final void connect() {
        startConnection(null);
    }

    public void startConnection(Runnable onReady) {
        try {
            if (isClientReady()) {
                if (onReady != null) onReady.run();
                return;
            }
            if (connecting) return;
            connecting = true;

            // The first method clears connecting and handles the setup result; the second clears
            // it and schedules a retry.
            billingClient.OooO0oO(new OooO_2() {
                @Override
                public void OooO00o(OooOO0O_2 result) {
                    connecting = false;
                    onSetupFinished(result, onReady);
                }

                @Override
                public void OooO0O0() {
                    connecting = false;
                    reconnect();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void reconnect() {
        scheduleReconnect();
    }

    public final void scheduleReconnect() {
        if (retryCount > 3) return;
        long delay = 1000L * (retryCount + 1);
        retryCount++;
        MainThreadPoster.postDelayed(this::connect, delay);
    }

    public final void onSetupFinished(OooOO0O_2 result, Runnable onReady) {
        try {
            responseCode = result.OooO0O0();
            // A non-zero code schedules a retry and drops onReady, so a pending launchFlow won't
            // run after the later attempt either.
            if (responseCode != 0) {
                scheduleReconnect();
                return;
            }
            // Both flags reset before the queries go out, so updatePremiumState waits for fresh
            // answers to both.
            inAppChecked = false;
            subsChecked = false;
            queryPurchasesByType("subs");
            queryPurchasesByType("inapp");
            // onReady runs right after the queries are sent, without waiting for their answers.
            if (onReady != null) onReady.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* ================= PURCHASE FLOW ================= */

    public final void launchFlow(OooOOOO_2 details, Activity activity) {
        try {
            if (!isClientReady()) return;
            List pp = new ArrayList<>();

            // For "subs", only the first entry of OooO0Oo and its OooO00o value are used, and a
            // null or empty list launches nothing; other types need a non-null OooO00o.
            if ("subs".equals(details.OooO0OO())) {
                List offers = details.OooO0Oo();
                if (offers != null && !offers.isEmpty()) {
                    pp.add(
                            OooOO0_2.OooO0O0_2
                                    .OooO00o()
                                    .OooO0OO(details)
                                    .OooO0O0(
                                            ((OooOOOO_2.OooO_2) offers.get(0))
                                                    .OooO00o()
                                    )
                                    .OooO00o()
                    );
                }
            } else {
                if (details.OooO00o() != null) {
                    pp.add(
                            OooOO0_2.OooO0O0_2
                                    .OooO00o()
                                    .OooO0OO(details)
                                    .OooO00o()
                    );
                }
            }
            if (!pp.isEmpty()) billingClient.OooO0OO(activity, OooOO0_2.OooO00o().OooO0O0(pp).OooO00o());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* ================= EVENTS ================= */

    public final void onPurchasesUpdated(OooOO0O_2 result, List purchases) {
        // Only a zero code with a non-null list leads to acknowledgement; other updates are
        // ignored.
        if (result.OooO0O0() == 0 && purchases != null) {
            acknowledgePurchases(purchases);
        }
    }

    public final void onQueryPurchases(String type, OooOO0O_2 result, List list) {
        // The flag is set before the code check, so a failed query still counts as answered for
        // updatePremiumState.
        if ("subs".equals(type)) {
            subsChecked = true;
        } else if ("inapp".equals(type)) {
            inAppChecked = true;
        }

        if (result.OooO0O0() != 0) return;
        try {
            for (int i = 0; i < list.size(); i++) {
                Purchase p = (Purchase) list.get(i);
                // Only purchases whose OooO0O0 returns 1 count; OooO0o0 then splits them between
                // purchases and pendingPurchases.
                if (p.OooO0O0() != 1) continue;
                if (p.OooO0o0()) purchases.add(p);
                else pendingPurchases.add(p);
            }
            updatePremiumState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onPurchaseAcknowledged(Purchase p, OooOO0O_2 result) {
        // A zero code turns VIP and the ads fallback on at once, without waiting for the query
        // flags.
        if (result.OooO0O0() == 0) {
            purchases.add(p);
            premiumState.setVip(true);
            AdConfigManager.getInstance().setAdsDisabledFallback(true);
        }
        onPurchaseResult(result.OooO0O0(), p);
    }

    public final void acknowledgePurchases(List purchases) {
        try {
            for (int i = 0; i < purchases.size(); i++) {
                Purchase p = (Purchase) purchases.get(i);
                // One request per purchase, built from its OooO0OO value; each reply goes to
                // onPurchaseAcknowledged together with that purchase.
                billingClient.OooO00o(
                        OooO00o_2
                                .OooO0O0()
                                .OooO0O0(p.OooO0OO())
                                .OooO00o(),
                        r -> onPurchaseAcknowledged(p, r)
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onPurchaseResult(int code, Purchase p) {
        Iterator iterator = listeners.iterator();
        if (iterator.hasNext()) {
            o000OOo_2.OooO00o(iterator.next());
            throw null;
        }
    }
    /* ================= QUERY ================= */

    public final void queryPurchasesByType(String type) {
        billingClient.OooO0o(
                o000oOoO_2
                        .OooO00o()
                        .OooO0O0(type)
                        .OooO00o(),
                (r, l) -> onQueryPurchases(type, r, l)
        );
    }
    /* ================= UTIL ================= */

    public final void updatePremiumState() {
        try {
            // Example: if the "subs" answer comes first, subsChecked is true and inAppChecked
            // false, so this returns and the "inapp" answer decides both settings.
            if (!subsChecked || !inAppChecked) return;
            if (purchases.isEmpty()) {
                premiumState.setVip(false);
                AdConfigManager.getInstance().setAdsDisabledFallback(false);
            } else {
                premiumState.setVip(true);
                AdConfigManager.getInstance().setAdsDisabledFallback(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

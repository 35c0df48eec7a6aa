/*
 * Robolectric tests of the one-time purchase that removes ads: they open the home screen, drive
 * BillingManager's client, and read premium from BillingManager, AppCore settings, AdConfigManager
 * and the screens. A paid user gets no consent manager, hidden ad views, a directly opened gallery
 * and a shortcut made at once, and the purchase is found again after the application restarts.
 */
package com.calnevia.iconchanger;

import static com.calnevia.iconchanger.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.Purchase;
import com.calnevia.iconchanger.ui.IconPickActivity;
import com.calnevia.iconchanger.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.ads.manager.AdConfigManager;
import app.consent.ConsentManager;
import app.core.AppCore;
import billing.BillingManager;
import pure.iconchanger.shortcut.iconeditor.R;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /** The store's answer is unpaid, so buying ends without premium and consent is asked. */
    @Test
    public void removeAdsPurchaseThatIsCancelledLeavesTheUserUnpaid() {
        MainActivity main = openHome(null);
        // Opening home for an unpaid user creates the consent manager.
        assertNotNull(ConsentManager.instance);
        main.findViewById(R.id.btn_remove_ads).performClick();
        MaterialDialog dialog = (MaterialDialog) latestDialog();
        // Buying from the dialog closes it at once; the store answers later, hence the idle.
        dialog.getCustomView().findViewById(R.id.buy_it_now).performClick();
        assertFalse(dialog.isShowing());
        idle(500);
        assertFalse(BillingManager.getInstance().hasPremium());
        assertFalse(AppCore.getInstance().getSettings().isVip());
        // The home_bottom ad config stays defined for the unpaid user.
        assertNotNull(AdConfigManager.getInstance().getConfig("home_bottom"));
    }

    /** A completed purchase makes the user premium: no ads, every lock open. */
    @Test
    public void completedPurchaseRemovesAdsAndOpensEveryLock() {
        installApp("com.example.camera", "Camera");
        openHome(null);
        // Feeds a finished purchase through the client as the store would, then idles so it is
        // processed.
        BillingManager.getInstance().billingClient.completePurchaseForTest(
                new Purchase("token-1", "inapp", Purchase.PURCHASED, false));
        idle(500);
        assertTrue(BillingManager.getInstance().hasPremium());
        assertTrue(AppCore.getInstance().getSettings().isVip());
        // Premium removes the home_bottom ad config.
        assertNull(AdConfigManager.getInstance().getConfig("home_bottom"));

        // Cleared so the next home screen shows whether a paid start creates the consent manager
        // again; it does not.
        ConsentManager.instance = null;
        MainActivity main = openHome(null);
        assertNull(ConsentManager.instance);
        assertEquals(View.GONE, main.findViewById(R.id.ad_container).getVisibility());
        main.findViewById(R.id.btn_remove_ads).performClick();
        assertEquals("Ads are already removed", ShadowToast.getTextOfLatestToast());

        IconPickActivity editor = openEditor(main, "Camera");
        assertEquals(View.GONE, tab(editor, 0).getView().findViewById(R.id.ad).getVisibility());
        assertEquals(View.GONE, tab(editor, 1).getView().findViewById(R.id.unlock_apps_layout).getVisibility());

        // Without an ad the shortcut is made at once, and the review is asked for.
        editor.findViewById(R.id.mask_square).performClick();
        editor.findViewById(R.id.btn_submit).performClick();
        // One shortcut is pinned right after submit, before any idle, so no ad runs first.
        assertEquals(1, editor.getSystemService(android.content.pm.ShortcutManager.class).getPinnedShortcuts().size());
        idle(1000);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("event app_review")));

        // With no exit ad, back sends the app to the background instead of asking.
        android.app.Dialog before = latestDialog();
        // The latest dialog is still the one from before, so back showed no new dialog and the
        // activity keeps running.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(main.isFinishing());
        assertSame(before, latestDialog());
    }

    /** The store remembers the one-time purchase, so the next start is premium too. */
    @Test
    public void purchaseIsKeptAtTheNextStart() {
        installApp("com.example.camera", "Camera");
        openHome(null);
        BillingManager.getInstance().billingClient.completePurchaseForTest(
                new Purchase("token-1", "inapp", Purchase.PURCHASED, false));
        idle(500);

        // The app starts again: a new billing connection asks the store for its purchases.
        ((PureApplication) context()).onCreate();
        idle(500);
        MainActivity main = openHome(null);
        assertEquals(View.GONE, main.findViewById(R.id.ad_container).getVisibility());
        IconPickActivity editor = openEditor(main, "Camera");
        tab(editor, 0).getView().findViewById(R.id.bnt_gallery).performClick();
        // The gallery button starts a pick intent directly, so the gallery is open for the
        // restored premium user.
        assertEquals(Intent.ACTION_PICK, shadowOf(editor).getNextStartedActivityForResult().intent.getAction());
    }
}

/*
 * Robolectric tests of the rules under the editor: trimming transparent borders, masking icons,
 * shortcut permission checks per manufacturer, and how BillingManager settles premium from
 * purchase query answers. The permission test runs its manufacturer cases in order, and its last
 * case, a denied launcher permission, carries into the editor to show the dialog and the settings
 * screen it opens. The billing test calls onQueryPurchases by hand after resetting both checked
 * flags.
 */
package com.calnevia.iconchanger;

import static com.calnevia.iconchanger.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Binder;
import android.provider.Settings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.OooOO0O_2;
import com.android.billingclient.api.Purchase;
import com.calnevia.iconchanger.ui.IconPickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;
import java.util.Collections;

import app.shortcut.BitmapTrimmer;
import app.shortcut.BitmapUtils;
import app.shortcut.ShortcutPermission;
import billing.BillingManager;
import pure.iconchanger.shortcut.iconeditor.R;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /** The launcher's favourites as a vivo launcher keeps them. */
    public static class BbkFavorites extends ContentProvider {
        /**
         * Read by query on each call; the test sets it before each check, and because it is static
         * the provider instance Robolectric creates sees it.
         */
        static String permission;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor rows = new MatrixCursor(new String[]{"shortcutPermission"});
            // Only this exact selection, trailing space included, with the title Icon Changer
            // gives a row; any other query gets an empty cursor.
            if ("title=? ".equals(selection) && "Icon Changer".equals(args[0])) {
                rows.addRow(new Object[]{permission});
            }
            return rows;
        }

        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Trimming cuts exactly the transparent border, also where the content touches an edge. */
    @Test
    public void trimCutsExactlyTheTransparentBorder() {
        Bitmap framed = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int x = 20; x < 80; x++) {
            // Green fills columns 20 to 79 and rows 30 to 99, so the content runs to the bottom
            // edge and the trimmed size is 60 by 70.
            for (int y = 30; y < 100; y++) {
                framed.setPixel(x, y, Color.GREEN);
            }
        }
        Bitmap trimmed = BitmapTrimmer.trimBorder(framed);
        assertEquals(60, trimmed.getWidth());
        assertEquals(70, trimmed.getHeight());
        // (59, 69) is the last column and row of the result, so no content was cut.
        assertEquals(Color.GREEN, trimmed.getPixel(59, 69));

        Bitmap empty = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // A fully transparent bitmap comes back at its full 10 pixel width instead of being
        // trimmed to nothing.
        assertEquals(10, BitmapTrimmer.trimBorder(empty).getWidth());
    }

    /** The mask keeps the icon, scaled to the mask's size, only where the mask is drawn. */
    @Test
    public void maskKeepsTheScaledIconOnlyInsideTheShape() {
        Bitmap icon = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);
        // A 96 pixel icon masked at 192 by 192, so it is scaled up by two.
        Bitmap masked = BitmapUtils.applyMask(icon, context().getDrawable(R.drawable.mask_star), 192, 192);
        assertEquals(192, masked.getWidth());
        assertEquals(Color.RED, masked.getPixel(96, 96));
        // Pixels the star shape leaves uncovered read 0, fully transparent, while the centre keeps
        // the icon's red.
        assertEquals(0, masked.getPixel(5, 180));
        assertEquals(0, masked.getPixel(96, 186));
    }

    /** Each vendor's own check decides; a denied shortcut leads through the dialog to its settings. */
    @Test
    public void romChecksDecideAndADenialLeadsToTheSettings() {
        Context context = context();
        ShadowBuild.setManufacturer("Google");
        assertTrue(ShortcutPermission.hasShortcutPermission(context));

        ShadowBuild.setManufacturer("OPPO");
        // The secure setting lists another package before this one; with this package's entry as
        // given, the check answers false.
        Settings.Secure.putString(context.getContentResolver(), "launcher_shortcut_permission_settings",
                "{com.other,1,a,b/" + context.getPackageName() + ",0,a,b}");
        assertFalse(ShortcutPermission.hasShortcutPermission(context));

        ShadowBuild.setManufacturer("Xiaomi");
        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
        assertTrue(ShortcutPermission.hasShortcutPermission(context));
        // The default app-op mode passes; setting op 10017 to MODE_IGNORED for this process's uid
        // makes the check fail.
        shadowOf(appOps).setMode(10017, Binder.getCallingUid(), context.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(ShortcutPermission.hasShortcutPermission(context));

        ShadowBuild.setManufacturer("HUAWEI");
        assertTrue(ShortcutPermission.hasShortcutPermission(context));

        ShadowBuild.setManufacturer("vivo");
        // Registers BbkFavorites at the authority the check queries, so its permission column
        // decides: 0 passes, 17 fails.
        Robolectric.setupContentProvider(BbkFavorites.class, "com.bbk.launcher2.settings");
        BbkFavorites.permission = "0";
        assertTrue(ShortcutPermission.hasShortcutPermission(context));
        BbkFavorites.permission = "17";
        assertFalse(ShortcutPermission.hasShortcutPermission(context));

        // The manufacturer and the failing value stay in place, so the editor's submit meets a
        // denied permission.
        installApp("com.example.camera", "Camera");
        IconPickActivity editor = openEditor(openHome(null), "Camera");
        editor.findViewById(R.id.mask_circle).performClick();
        editor.findViewById(R.id.btn_submit).performClick();
        // No shortcut is pinned; a dialog is shown instead, and its positive button opens the
        // launcher's permission screen.
        assertTrue(editor.getSystemService(android.content.pm.ShortcutManager.class).getPinnedShortcuts().isEmpty());
        MaterialDialog missing = (MaterialDialog) latestDialog();
        missing.getActionButton(DialogAction.POSITIVE).performClick();
        Intent settings = nextStarted(editor);
        assertEquals("com.bbk.launcher2.installshortcut.PurviewActivity", settings.getComponent().getClassName());
    }

    /** Only purchased and acknowledged items count, and only once both product types have answered. */
    @Test
    public void premiumNeedsAnAcknowledgedPurchaseAfterBothQueries() {
        BillingManager billing = BillingManager.getInstance();
        // Lets the startup queries finish before both checked flags are reset, so only the answers
        // below count.
        idle(500);
        billing.inAppChecked = false;
        billing.subsChecked = false;
        OooOO0O_2 ok = new OooOO0O_2(0);
        billing.onQueryPurchases("inapp", ok, Arrays.asList(
                new Purchase("pending", "inapp", 2, false),
                new Purchase("unacknowledged", "inapp", Purchase.PURCHASED, false)));
        assertFalse(billing.hasPremium());
        // Neither the pending item nor the unacknowledged one grants premium, and exactly one of
        // the two is kept as pending.
        assertEquals(1, billing.pendingPurchases.size());

        billing.onQueryPurchases("inapp", ok, Collections.singletonList(new Purchase("paid", "inapp", Purchase.PURCHASED, true)));
        assertTrue(billing.hasPremium());
        // hasPremium turns true from the acknowledged item, while premiumState stays non-VIP until
        // the subs query has answered too.
        assertFalse(billing.premiumState.isVip());
        // A failed answer counts as answered but settles nothing; the next good one does.
        billing.onQueryPurchases("subs", new OooOO0O_2(6), null);
        assertFalse(billing.premiumState.isVip());
        billing.onQueryPurchases("subs", ok, Collections.emptyList());
        assertTrue(billing.premiumState.isVip());
    }
}

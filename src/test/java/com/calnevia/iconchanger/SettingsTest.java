/*
 * Robolectric tests of the settings screen, each on a freshly built SettingsActivity: theme
 * choice, notification switch, rating dialog and the rows that open pages. Stored values are read
 * from AppCore settings, and effects are checked through AppCompatDelegate, the shadow
 * application's service records and the intents the activity starts.
 */
package com.calnevia.iconchanger;

import static com.calnevia.iconchanger.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calnevia.iconchanger.service.AppWatchService;
import com.calnevia.iconchanger.ui.SettingsActivity;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import app.core.AppCore;
import pure.iconchanger.shortcut.iconeditor.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SettingsActivity settings;

    @Before
    public void open() {
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Rows reuse child ids such as value and toggle, so the child is looked up inside the given
     * row.
     */
    private TextView text(int row, int id) {
        return settings.findViewById(row).findViewById(id);
    }

    /** The theme is stored and applied, and applied again at the next start. */
    @Test
    public void themeIsStoredAppliedAndKeptForTheNextStart() {
        // Before any choice, the row shows System default.
        assertEquals("System default", text(R.id.setting_theme_layout, R.id.value).getText().toString());
        settings.findViewById(R.id.setting_theme_layout).performClick();
        MaterialDialog dialog = (MaterialDialog) latestDialog();
        android.support.v7.widget.RecyclerView items = dialog.getRecyclerView();
        assertEquals(3, items.getAdapter().getItemCount());
        // Measure and layout at 800 by 800 so the dialog's list creates view holders;
        // findViewHolderForAdapterPosition returns null for items never laid out.
        items.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 800, 800);
        // Position 2 stores ui mode 2, switches to night mode and shows Dark in the row.
        items.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, AppCore.getInstance().getSettings().getUiMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("Dark", text(R.id.setting_theme_layout, R.id.value).getText().toString());

        // Resetting the global mode and calling applyNightMode acts as the next start: the stored
        // value brings night mode back.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        ((PureApplication) settings.getApplication()).applyNightMode();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The default night mode is process-wide static state, so it is reset for the tests that
        // follow.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** The notification switch stores the setting and stops or starts the watch. */
    @Test
    public void notificationSwitchStopsAndStartsTheWatch() {
        ShadowApplication app = shadowOf(settings.getApplication());
        // Clears services started while the screen was built, so the next started service seen is
        // the one the switch causes.
        app.clearStartedServices();
        SwitchMaterial toggle = settings.findViewById(R.id.setting_notification_layout).findViewById(R.id.toggle);
        assertTrue(toggle.isChecked());
        // Clicking the row turns notifications off and stops AppWatchService; clicking the switch
        // itself then turns them back on and starts it.
        settings.findViewById(R.id.setting_notification_layout).performClick();
        assertFalse(AppCore.getInstance().getSettings().isNotificationEnabled());
        assertEquals(AppWatchService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        toggle.performClick();
        assertTrue(AppCore.getInstance().getSettings().isNotificationEnabled());
        assertEquals(AppWatchService.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }

    /** Full stars open the store page; fewer stars only take the feedback. */
    @Test
    public void ratingOpensTheStoreOnlyForFullStars() {
        settings.findViewById(R.id.setting_evaluate_layout).performClick();
        MaterialDialog dialog = (MaterialDialog) latestDialog();
        AppCompatRatingBar stars = dialog.getCustomView().findViewById(R.id.rating_bar);
        // Three stars show the feedback field, and confirming starts nothing.
        stars.setRating(3);
        assertEquals(View.VISIBLE, dialog.getCustomView().findViewById(R.id.edittext).getVisibility());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertNull(nextStarted(settings));

        settings.findViewById(R.id.setting_evaluate_layout).performClick();
        dialog = (MaterialDialog) latestDialog();
        ((AppCompatRatingBar) dialog.getCustomView().findViewById(R.id.rating_bar)).setRating(5);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("market://details?id=pure.iconchanger.shortcut.iconeditor", nextStarted(settings).getDataString());
    }

    /** Family apps, homepage, privacy policy, version text and the remove-ads button. */
    @Test
    public void rowsOpenTheirPages() {
        settings.findViewById(R.id.setting_family_apps_layout).performClick();
        // Each row's click starts one view intent, read back in order with nextStarted.
        assertTrue(nextStarted(settings).getDataString().startsWith("market://search?q=pub:"));
        settings.findViewById(R.id.setting_homepage_layout).performClick();
        assertEquals("https://vendor.example", nextStarted(settings).getDataString());
        settings.findViewById(R.id.setting_privacy_policy_layout).performClick();
        Intent privacy = nextStarted(settings);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://vendor-apps.example/privacy/privacy.html", privacy.getDataString());
        assertEquals("Version 1.0", ((TextView) settings.findViewById(R.id.version_info)).getText().toString());
        settings.findViewById(R.id.remove_ads).performClick();
        // Remove ads in settings opens a dialog with the same buy_it_now view as the home
        // screen's.
        assertNotNull(((MaterialDialog) latestDialog()).getCustomView().findViewById(R.id.buy_it_now));
    }
}

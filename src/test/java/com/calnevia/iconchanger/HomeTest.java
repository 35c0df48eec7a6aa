package com.calnevia.iconchanger;

import static com.calnevia.iconchanger.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnevia.iconchanger.ads.GoogleSplashAds;
import com.calnevia.iconchanger.ui.MainActivity;
import com.calnevia.iconchanger.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

import adapter.AppInfoAdapter;
import app.ads.manager.AdConfigManager;
import pure.iconchanger.shortcut.iconeditor.R;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** The cold start loads the app-open ad, the splash shows it after its wait, then home. */
    @Test
    public void coldStartShowsTheAppOpenAdThenTheHomeScreen() throws Exception {
        installLifecycleProvider();
        // The clock moves only as the test says, not with every frame of the splash's progress bar.
        ShadowChoreographer.setPaused(true);
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        SplashActivity splash = controller.get();
        GoogleSplashAds splashAds = AdConfigManager.getInstance().getGoogleSplashAds();
        idle(1000);
        // The process came to the foreground, so the ad is loaded while the splash waits.
        assertTrue(splashAds.isAdAvailable());
        assertNull(nextStarted(splash));
        idle(2000);
        assertNull(nextStarted(splash));
        assertTrue(ShadowLog.getLogsForTag("MobileAds").isEmpty());
        waitUntil(splash::isFinishing);
        assertEquals(Arrays.asList("full-screen ad shown", "full-screen ad dismissed"),
                ShadowLog.getLogsForTag("MobileAds").stream().map(log -> log.msg).collect(Collectors.toList()));
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash goes away, so the process lifecycle stops again as it does on a phone.
        controller.pause().stop().destroy();
        idle(1000);
    }

    /** The home screen lists the launchable apps sorted by label, four to a row. */
    @Test
    public void homeListsAppsSortedFourToARow() {
        installApp("com.example.zebra", "Zebra");
        installApp("com.example.apple", "Apple");
        installApp("com.example.mango", "Mango");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(android.R.id.list);
        // This app itself is one of the phone's launchable apps.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        AppInfoAdapter adapter = (AppInfoAdapter) list.getAdapter();
        assertEquals("Apple", adapter.filteredApps.get(0).getLabel());
        assertEquals("Icon Changer", adapter.filteredApps.get(1).getLabel());
        assertEquals("Mango", adapter.filteredApps.get(2).getLabel());
        assertEquals("Zebra", adapter.filteredApps.get(3).getLabel());
        assertEquals("4 apps", ((TextView) main.findViewById(R.id.count_text)).getText().toString());
        assertEquals(4, ((androidx.recyclerview.widget.GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    /** The search key filters by label, clearing the field shows all again. */
    @Test
    public void searchFiltersByLabelAndClearingShowsAll() {
        installApp("com.example.camera", "Camera");
        installApp("com.example.calc", "Calculator");
        installApp("com.example.notes", "Notes");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(android.R.id.list);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        EditText search = main.findViewById(R.id.search_edit);
        search.setText("  CA ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(2, list.getAdapter().getItemCount());
        search.setText("note");
        main.findViewById(R.id.search_button).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("");
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /** Back on home opens the exit sheet with its native ad; confirm closes the app. */
    @Test
    public void backOpensTheExitSheetAndConfirmCloses() {
        MainActivity main = openHome(null);
        idle(500);
        // The home banner is in place too.
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.ad_container).getVisibility());
        main.getOnBackPressedDispatcher().onBackPressed();
        android.app.Dialog sheet = latestDialog();
        assertTrue(sheet instanceof com.google.android.material.bottomsheet.BottomSheetDialog);
        assertTrue(sheet.isShowing());
        assertEquals("Exit Icon Changer?", ((TextView) sheet.findViewById(R.id.title)).getText().toString());
        assertEquals(android.view.View.VISIBLE, sheet.findViewById(R.id.ad_container).getVisibility());
        sheet.findViewById(R.id.btn_confirm).performClick();
        assertTrue(main.isFinishing());
    }
}

/*
 * Plays the phone's side for Robolectric tests: it registers fake installed apps with launcher
 * activities, advances the paused main looper's clock, opens the home screen and the icon editor,
 * and reads what a view tree shows. Activities here are built by Robolectric, not started by the
 * system, so moving between screens means taking the Intent an activity asked to start
 * (nextStarted) and building the next activity from it. Waiting mixes real sleeps, which give
 * worker threads time, with main-looper time, which runs what they post back.
 */
package com.calnevia.iconchanger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calnevia.iconchanger.ui.IconPickActivity;
import com.calnevia.iconchanger.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import adapter.AppInfoAdapter;
import pure.iconchanger.shortcut.iconeditor.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The phone's part: installed apps, time passing on the main thread, what a screen shows.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static ShadowPackageManager packages() {
        return shadowOf(context().getPackageManager());
    }

    /** An app with an icon and a launcher activity, as a phone lists it. */
    public static ApplicationInfo installApp(String packageName, String label) {
        // nonLocalizedLabel makes the package manager report this label without any resource
        // lookup; the icon is the platform's default app icon.
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.processName = packageName;
        app.nonLocalizedLabel = label;
        app.icon = android.R.drawable.sym_def_app_icon;
        app.enabled = true;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = app;
        packages().installPackage(info);
        // The launcher activity's name comes from the package, e.g. com.example.camera gives
        // com.example.camera.Main; its MAIN/LAUNCHER filter makes the app turn up in
        // launcher-intent queries.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages().addActivityIfNotPresent(component);
        packages().addIntentFilterForActivity(component, launcher);
        return app;
    }

    /**
     * What a phone does as the process starts and Robolectric doesn't: installs the manifest's
     * lifecycle-process provider, which lets the process lifecycle follow the app's activities.
     */
    public static void installLifecycleProvider() throws Exception {
        // Looks the provider up by the authority "<package>.lifecycle-process" in the merged
        // manifest; with no such provider this gives null and the next line throws
        // NullPointerException.
        ProviderInfo provider = context().getPackageManager()
                .resolveContentProvider(context().getPackageName() + ".lifecycle-process", 0);
        // create(provider) attaches the ProviderInfo and runs the provider's onCreate.
        Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
    }

    /** The home screen once it lists the phone's apps. */
    public static MainActivity openHome(Intent intent) {
        // setup() drives the activity through create, start, resume and visible; StartApp passes
        // the launcher's Intent, UnlockTabsTest passes null.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView list = main.findViewById(android.R.id.list);
        // The list fills in off the main thread, so this polls until the adapter has at least one
        // item.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        idle(200);
        return main;
    }

    /** Taps an app on the home screen and opens the editor the tap asks for. */
    public static IconPickActivity openEditor(MainActivity main, String label) {
        RecyclerView list = main.findViewById(android.R.id.list);
        AppInfoAdapter adapter = (AppInfoAdapter) list.getAdapter();
        // The label must be in filteredApps; otherwise the search runs past the end and get throws
        // IndexOutOfBoundsException.
        int position = 0;
        while (!adapter.filteredApps.get(position).getLabel().equals(label)) {
            position++;
        }
        clickItem(list, position);
        // The tap only records the Intent it started; building the editor from that Intent hands
        // it the tap's extras, and 100 ms of idle time runs what its start-up posts.
        IconPickActivity editor = Robolectric.buildActivity(IconPickActivity.class, nextStarted(main)).setup().get();
        idle(100);
        return editor;
    }

    public static void clickItem(RecyclerView list, int position) {
        // A RecyclerView binds view holders only after measure and layout, so the list is sized to
        // 1080 x 1920 first; a position outside what that layout shows has no holder, and the null
        // ends in NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The editor's tab at that position, once the pager has made it. */
    public static Fragment tab(IconPickActivity editor, int position) {
        ViewPager2 pager = editor.findViewById(R.id.viewPager);
        // false jumps straight to the page without a scroll animation.
        pager.setCurrentItem(position, false);
        idle(100);
        // FragmentStateAdapter tags each fragment it adds with "f" plus its item id, which equals
        // the position by default, e.g. position 1 gives "f1"; null if that page was never made.
        return editor.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /** The icon the editor's preview shows. */
    public static Bitmap preview(IconPickActivity editor) {
        // Assumes the preview ImageView holds a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.icon_apk)).getDrawable()).getBitmap();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static void idle(long millis) {
        // Moves the paused main looper's clock forward by millis and runs each task due within
        // that span; threads other than the main thread are not driven by this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main thread and the app's worker threads run until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        // At most 500 rounds of 5 ms real sleep and 10 ms of looper time: about 2.5 s of wall time
        // and 5 s of main-thread time before giving up.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(10);
        }
        // Checked once more after the loop, since the last round's idle may have made it true.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition never held");
        }
    }

    public static Intent nextStarted(Activity activity) {
        // Takes the next Intent this activity passed to startActivity off Robolectric's queue, so
        // a second call returns the one after it; null when none is waiting.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Every text a view tree shows, in order. */
    public static List<String> texts(View view) {
        // Depth-first, a parent before its children and children in index order; empty texts are
        // left out.
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that isn't VISIBLE is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}

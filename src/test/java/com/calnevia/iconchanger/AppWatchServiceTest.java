/*
 * Robolectric tests of AppWatchService. The first test follows one install from the broadcast,
 * through the notification, to the editor that MainActivity opens from its tap intent. The second
 * checks the three cases that get nothing: an update, a package with no launcher, and a start
 * while the notification setting is off.
 */
package com.calnevia.iconchanger;

import static com.calnevia.iconchanger.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import com.calnevia.iconchanger.service.AppWatchService;
import com.calnevia.iconchanger.ui.IconPickActivity;
import com.calnevia.iconchanger.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import app.core.AppCore;

@RunWith(RobolectricTestRunner.class)
public class AppWatchServiceTest {
    /** An app installed while the watch runs gets a notification that opens its editor. */
    @Test
    public void newAppNotificationOpensTheEditor() {
        // Before this test starts anything itself, app startup is expected to have started
        // AppWatchService already.
        assertEquals(AppWatchService.class.getName(),
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // create registers the receiver, and startCommand covers the START_STICKY path.
        Robolectric.buildService(AppWatchService.class).create().startCommand(0, 1);
        installApp("com.example.weather", "Weather");
        // The broadcast has no EXTRA_REPLACING, so it counts as a new install.
        context().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.weather")));
        idle(100);

        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Weather was installed", shadowOf(notification).getContentTitle().toString());
        // getSavedIntent returns the intent wrapped in the notification's PendingIntent, which is
        // what a tap would deliver.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AppWatchService.ACTION_APKINSTALL, tap.getAction());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        // Given the ACTION_APKINSTALL intent, MainActivity is expected to start IconPickActivity
        // next, with the same appInfo extra.
        Intent editor = nextStarted(main);
        assertEquals(IconPickActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("com.example.weather", ((ApplicationInfo) editor.getParcelableExtra("appInfo")).packageName);
    }

    /** Updates and apps without a launcher get no notification; with the switch off no watch starts. */
    @Test
    public void onlyNewLaunchableAppsAndOnlyWhileSwitchedOn() {
        // create alone is enough, since the receiver is registered in onCreate.
        Robolectric.buildService(AppWatchService.class).create();
        installApp("com.example.maps", "Maps");
        Intent update = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.maps"));
        context().sendBroadcast(update.putExtra(Intent.EXTRA_REPLACING, true));
        // com.example.headless was never installed, so it has no launch intent and is skipped.
        context().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.headless")));
        idle(100);
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        // Clearing the started services first makes the assertNull below refer only to the start()
        // call.
        app.clearStartedServices();
        AppCore.getInstance().getSettings().setNotificationEnabled(false);
        AppWatchService.start(context());
        assertNull(app.getNextStartedService());
    }
}

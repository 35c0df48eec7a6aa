/*
 * Registers a package-added receiver for as long as the service lives and turns each fresh install
 * of a launchable app into a notification. start checks the notification setting before starting
 * the service. While the service runs, a broadcast goes through onReceive and then onAppInstalled,
 * which builds the channel, the tap intent and the notification. Any failure along that path is
 * passed to CrashReporter rather than thrown.
 */
package com.calnevia.iconchanger.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.calnevia.iconchanger.ui.MainActivity;

import app.core.AppCore;
import app.tracking.CrashReporter;
import pure.iconchanger.shortcut.iconeditor.R;

/**
 * Watches for newly installed apps while the notification setting is on, and posts a notification
 * whose tap opens the editor for the new app (MainActivity with ACTION_APKINSTALL).
 */
public class AppWatchService extends Service {
    /**
     * MainActivity recognises the tap intent by this action; AppWatchServiceTest expects it on the
     * intent behind the notification.
     */
    public static final String ACTION_APKINSTALL = "com.calnevia.iconchanger.intent.action.APKINSTALL";
    /**
     * The channel is created again on every install, which is allowed: creating a channel whose id
     * already exists does not add a second one.
     */
    public static final String CHANNEL_ID = "new_apps";

    public final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An update of an app already installed is no new app.
            if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false) && intent.getData() != null) {
                // For the data "package:com.example.weather" the scheme-specific part is
                // "com.example.weather".
                onAppInstalled(intent.getData().getSchemeSpecificPart());
            }
        }
    };

    /**
     * Does nothing while the notification setting is off.
     */
    public static void start(Context context) {
        // The setting is checked only here, so turning it off stops later starts but leaves a
        // running service alone; stop has to be called for that.
        if (!AppCore.getInstance().getSettings().isNotificationEnabled()) {
            return;
        }
        try {
            // A second start of a running service reaches onStartCommand only, not onCreate, so
            // the receiver is registered once.
            context.startService(new Intent(context, AppWatchService.class));
        } catch (Exception e) {
            // From API 26 a background app may not start a service.
            CrashReporter.recordException(e);
        }
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, AppWatchService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Since API 26 package broadcasts reach only receivers registered at run time.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        // This registration is matched by unregisterReceiver in onDestroy; without it the receiver
        // would outlive the service.
        registerReceiver(packageReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system restarts the service after killing it, possibly with a null intent, which is
        // harmless because the intent is never read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(packageReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    /**
     * Only an app with a launcher activity gets a notification.
     */
    public final void onAppInstalled(String packageName) {
        try {
            PackageManager pm = getPackageManager();
            // A package with no launcher activity, such as one without any UI, gets no
            // notification.
            if (pm.getLaunchIntentForPackage(packageName) == null) {
                return;
            }
            // This throws NameNotFoundException if the package was removed after the broadcast;
            // the catch below takes it.
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            String label = appInfo.loadLabel(pm).toString();
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.new_app_channel), NotificationManager.IMPORTANCE_DEFAULT));
            }
            Intent open = new Intent(this, MainActivity.class);
            open.setAction(ACTION_APKINSTALL);
            // MainActivity forwards this "appInfo" extra to the editor, so the key has to stay the
            // same on both sides.
            open.putExtra("appInfo", appInfo);
            // The package name's hash is both the request code and the notification id. A second
            // install of the same package therefore updates its PendingIntent extras and replaces
            // its notification instead of adding one.
            PendingIntent pending = PendingIntent.getActivity(this, packageName.hashCode(), open,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            manager.notify(packageName.hashCode(), new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.new_app_title, label))
                    .setContentText(getString(R.string.new_app_text, label))
                    .setContentIntent(pending)
                    .setAutoCancel(true)
                    .build());
        } catch (Exception e) {
            CrashReporter.recordException(e);
        }
    }
}

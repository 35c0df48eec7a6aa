package app.shortcut;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import app.tracking.CrashReporter;
import com.calnevia.iconchanger.ui.NavigationActivity;
import com.calnevia.iconchanger.ui.ResultActivity;

import java.net.URLEncoder;

public abstract class LauncherShortcuts {
    public static boolean installLegacyShortcut(Context context, String title, ApplicationInfo appInfo, Bitmap icon) {
        try {
            // URL-encoding keeps the package name a single path segment; a typical name such as
            // com.example.app has only letters, digits and dots, which URLEncoder leaves
            // unchanged.
            String safePkg = URLEncoder.encode(appInfo.packageName, "utf-8");
            Intent launchIntent = new Intent("android.intent.action.VIEW",
                    Uri.parse("app://com.calnevia.iconchanger/" + safePkg));
            Intent installIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            // The duplicate extra lets the launcher add another shortcut even when one with the
            // same name already exists.
            installIntent.putExtra("duplicate", true);
            installIntent.putExtra("android.intent.extra.shortcut.NAME", title);
            installIntent.putExtra("android.intent.extra.shortcut.ICON", icon);
            installIntent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
            // The broadcast returns no result, so reaching the next step only means it was sent;
            // the result screen then opens with the same app, title and icon.
            context.sendBroadcast(installIntent);
            try {
                Intent resultIntent = new Intent(context, ResultActivity.class);
                resultIntent.putExtra("appInfo", appInfo);
                resultIntent.putExtra("title", title);
                resultIntent.putExtra("icon", icon);
                context.startActivity(resultIntent);
                return true;
            } catch (Exception x) {
                // A failure to open the result screen is recorded but falls through to return
                // true, because the shortcut broadcast has already gone out.
                CrashReporter.recordException(x);
            }
        } catch (Exception e) {
            CrashReporter.recordException(e);
            // Failures before or during the broadcast, such as encoding the package name, report
            // false.
            return false;
        }
        return true;
    }

    public static boolean createShortcut(Context context, String title, ApplicationInfo appInfo, Bitmap icon, String iconPack) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return requestPinnedShortcut(context, title, appInfo, icon, iconPack);
        }
        return installLegacyShortcut(context, title, appInfo, icon);
    }

    public static boolean requestPinnedShortcut(Context context, String title, ApplicationInfo appInfo, Bitmap icon, String iconPack) {
        try {
            ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
            // Returns false before building anything when the current launcher cannot pin; this
            // route does not try the legacy broadcast.
            if (!shortcutManager.isRequestPinShortcutSupported()) {
                return false;
            }
            String safePkg = URLEncoder.encode(appInfo.packageName, "utf-8");
            Intent launchIntent = new Intent("android.intent.action.VIEW",
                    Uri.parse("app://com.calnevia.iconchanger/" + safePkg));
            NoOpHelper.doNothing();
            // The id is "pure" followed by the current time in milliseconds, so shortcuts
            // requested in different milliseconds get distinct ids and do not replace one another.
            ShortcutInfo shortcut = ShortcutBuilderFactory
                    .createBuilder(context, "pure" + System.currentTimeMillis())
                    .setIcon(Icon.createWithBitmap(icon))
                    .setShortLabel(title)
                    .setActivity(new ComponentName(context, NavigationActivity.class))
                    .setIntent(launchIntent)
                    .build();

            // Opened by the launcher once the user confirms the pin request
            Intent resultIntent = new Intent(context, ResultActivity.class);
            // Restricting the intent to this app's own package keeps the launcher's callback from
            // resolving to another app's activity.
            resultIntent.setPackage(context.getPackageName());
            resultIntent.putExtra("appInfo", appInfo);
            resultIntent.putExtra("title", title);
            resultIntent.putExtra("icon", icon);
            PendingIntent pending;
            // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
            // is added there. The fixed request code 256 with FLAG_UPDATE_CURRENT makes each
            // request reuse one PendingIntent and overwrite its extras with the latest app, title
            // and icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pending = PendingIntent.getActivity(context, 256, resultIntent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pending = PendingIntent.getActivity(context, 256, resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            IntentSender sender = pending.getIntentSender();
            // The return value only says whether the request was accepted for display; the user's
            // confirmation arrives later through the sender.
            return shortcutManager.requestPinShortcut(shortcut, sender);
        } catch (Exception e) {
            CrashReporter.recordException(e);
            return false;
        }
    }

    /**
     * Builds the same broadcast as installLegacyShortcut for the caller to send. If encoding the
     * package name throws, the intent comes back with only its action and none of the extras.
     */
    public static Intent buildInstallIntent(Context context, String title, ApplicationInfo appInfo, Bitmap icon) {
        Intent installIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        try {
            String safePkg = URLEncoder.encode(appInfo.packageName, "utf-8");
            Intent launchIntent = new Intent("android.intent.action.VIEW",
                    Uri.parse("app://com.calnevia.iconchanger/" + safePkg));
            installIntent.putExtra("duplicate", true);
            installIntent.putExtra("android.intent.extra.shortcut.NAME", title);
            installIntent.putExtra("android.intent.extra.shortcut.ICON", icon);
            installIntent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
        } catch (Exception e) {
            CrashReporter.recordException(e);
        }
        return installIntent;
    }

    public static boolean supportsPinnedShortcuts(Context context) {
        // Decides by API level alone, whereas requestPinnedShortcut also asks ShortcutManager
        // whether the launcher supports pinning.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}

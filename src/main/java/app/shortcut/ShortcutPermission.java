/*
 * Decides whether the app may add launcher shortcuts, and opens the screen where the user can
 * grant that. It picks the device-specific check or screen from the RomUtils tests. Each check
 * answers true whenever it cannot read a definite denial, so unknown is treated as allowed. The
 * open methods fall back to the app's system details page when the device-specific screen cannot
 * be started.
 */
package app.shortcut;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Method;

import app.util.LauncherTitleProvider;

public abstract class ShortcutPermission {
    /**
     * Tests run in this order, so a device matching more than one gets only the first matching
     * check; any other device is assumed allowed.
     */
    public static boolean hasShortcutPermission(Context context) {
        if (RomUtils.isMiui()) {
            return checkAppOpsPermission(context);
        } else if (RomUtils.isHuawei()) {
            return checkHuaweiPermission(context);
        } else if (RomUtils.isOppo()) {
            return checkSettingsPermission(context);
        } else if (RomUtils.isVivo()) {
            return checkBbkLauncherPermission(context);
        } else {
            return true;
        }
    }

    public static boolean checkHuaweiPermission(Context context) {
        // Below API 29 the reflective query is skipped and true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                Class cls = Class.forName("com.huawei.hsm.permission.PermissionManager");
                Method method = cls.getMethod("canSendBroadcast", Context.class, Intent.class);
                // A null result or any reflection failure leaves the default true.
                Object result = method.invoke(cls, context, intent);
                if (result != null) {
                    return (Boolean) result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    public static boolean checkAppOpsPermission(Context ctx) {
        try {
            AppOpsManager manager = (AppOpsManager) ctx.getSystemService(Context.APP_OPS_SERVICE);
            Method method = manager.getClass().getMethod("checkOpNoThrow", int.class, int.class, String.class);
            // hidden app-op 10017 is queried through reflection
            Object result = method.invoke(manager, 10017, Binder.getCallingUid(), ctx.getPackageName());
            if (result != null) {
                int value = (Integer) result;
                // Any mode other than MODE_ALLOWED, such as MODE_IGNORED, counts as denied.
                // Outside a binder call, getCallingUid returns this app's own uid.
                return value == AppOpsManager.MODE_ALLOWED;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }


    public static boolean checkSettingsPermission(Context context) {
        try {
            // Braces are removed, records split on / and fields on commas. For
            // {my.pkg,0,a,b}/{other.pkg,1,a,b}, the record for my.pkg yields false. A second field
            // other than 0 yields true, and records without exactly four fields are ignored.
            String string = Settings.Secure.getString(context.getContentResolver(), "launcher_shortcut_permission_settings");
            if (!TextUtils.isEmpty(string)) {
                string = string.replace("{", "").replace("}", "");
                String[] infos = string.split("/");
                for (String s : infos) {
                    String[] item = s.split(",");
                    if (item.length == 4 && context.getPackageName().equals(item[0].trim())) {
                        return !"0".equals(item[1].trim());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing setting, no matching record or a read error all end here with true.
        return true;
    }

    public static boolean checkBbkLauncherPermission(Context context) {
        boolean ret = true;
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse("content://com.bbk.launcher2.settings/favorites");
            // Rows are matched by the title from LauncherTitleProvider, so a title that matches no
            // row leaves the default true.
            String name = LauncherTitleProvider.getTitle(context);

            cursor = context.getContentResolver().query(uri, new String[]{"shortcutPermission"}, "title=? ", new String[]{name},
                    null);
            if (cursor != null && !cursor.isClosed()) {
                while (cursor.moveToNext()) {
                    String permission = cursor.getString(0);
                    // The first row holding 1 or 17 decides denial; other values, no rows or a
                    // null cursor keep true.
                    if ("1".equals(permission) || "17".equals(permission)) {
                        ret = false;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally, so an exception during the query or loop still releases the
            // cursor.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    public static void openOppoShortcutSettings(Context context) {
        try {
            ComponentName comp = new ComponentName("com.oppo.launcher", "com.oppo.launcher.shortcut.ShortcutSettingsActivity");
            Intent intent = new Intent();
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // If the component is missing or the launch throws, the app details page is opened
            // instead.
            openAppDetailsSettings(context);
        }
    }

    public static void openAppDetailsSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            // NEW_TASK lets this start from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows RomUtils like hasShortcutPermission does, but devices matching isMiui or isHuawei
     * get the app details page here.
     */
    public static void openPermissionSettings(Context context) {
        try {
            if (RomUtils.isOppo()) {
                openOppoShortcutSettings(context);
            } else if (RomUtils.isVivo()) {
                openBbkPermissionSettings(context);
            } else {
                openAppDetailsSettings(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openBbkPermissionSettings(Context context) {
        try {
            ComponentName comp = new ComponentName("com.bbk.launcher2", "com.bbk.launcher2.installshortcut.PurviewActivity");
            Intent intent = new Intent();
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            openAppDetailsSettings(context);
        }
    }
}

package app.shortcut;

import android.os.Build;

/**
 * Tells the vendor ROMs apart by the device's manufacturer, for ShortcutPermission.
 */
public abstract class RomUtils {
    public static boolean isMiui() {
        return is("xiaomi");
    }

    public static boolean isHuawei() {
        return is("huawei");
    }

    public static boolean isOppo() {
        return is("oppo");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean is(String manufacturer) {
        return manufacturer.equalsIgnoreCase(Build.MANUFACTURER);
    }
}

/*
 * Reads an app's icon, display label and first install time once, from PackageManager, at
 * construction.
 */
package app.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class InstalledAppInfo {
    public final ApplicationInfo info;
    public Drawable icon;
    public String label;
    public long installTime;

    public InstalledAppInfo(PackageManager pm, ApplicationInfo info) {
        this.info = info;
        try {
            icon = info.loadIcon(pm);
            // Appending "" turns the CharSequence into a String; an empty label falls back to the
            // process name.
            label = info.loadLabel(pm) + "";
            if (TextUtils.isEmpty(label)) {
                label = info.processName;
            }
            installTime = pm.getPackageInfo(info.packageName, PackageManager.GET_META_DATA).firstInstallTime;
        } catch (Exception e) {
            installTime = 0;
        }
    }

    public ApplicationInfo getInfo() {
        return info;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }
}

/*
 * Finds installed apps that can be opened from the launcher, sorts them by label and keeps the
 * latest result in a shared static cache. loadApps builds the list and uses
 * getLauncherActivityName as one of its filters. It then swaps the cache contents while holding a
 * lock on the cache list. getCachedApps hands out copies taken under the same lock, so a reader
 * never sees a half-replaced cache.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.model.InstalledAppInfo;
import app.tracking.CrashReporter;

public abstract class AppLister {
    /**
     * Every read and write in this class locks on this list itself before touching it.
     */
    public static final ArrayList cachedApps = new ArrayList<InstalledAppInfo>();

    public static List getCachedApps() {
        List arrayList;
        synchronized (cachedApps) {
            // Returns a copy, so callers can iterate or change it while a later loadApps call
            // replaces the cache.
            arrayList = new ArrayList(cachedApps);
        }
        return arrayList;
    }

    public static String getLauncherActivityName(Context context, String packageName) {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setPackage(packageName);
            List resolve = context.getPackageManager().queryIntentActivities(intent, 0);
            if (!resolve.isEmpty()) {
                // Takes only the first matching activity, so a package with several launcher
                // entries yields one name.
                return ((ResolveInfo) resolve.get(0)).activityInfo.name;
            }
        } catch (Exception e) {
            CrashReporter.recordException(e);
        }
        // The same empty result comes back when no launcher activity exists and when the query
        // throws, so callers cannot tell the two apart.
        return "";
    }

    /**
     * Synchronized on the class, so two loads never run at once.
     */
    public static synchronized List loadApps(Context context) {
        List arrayList = new ArrayList();
        try {
            PackageManager packageManager = context.getPackageManager();
            List installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
            int size = installedApplications.size();
            for (int i = 0; i < size; i++) {
                ApplicationInfo applicationInfo = (ApplicationInfo) installedApplications.get(i);
                // An app is kept only if it has a nonzero icon resource, a launch intent and a
                // non-empty launcher activity name; failing any one check drops it.
                boolean hasLauncher = applicationInfo.icon != 0 && packageManager.getLaunchIntentForPackage(applicationInfo.packageName) != null && !TextUtils.isEmpty(getLauncherActivityName(context, applicationInfo.packageName));
                if (hasLauncher) {
                    arrayList.add(new InstalledAppInfo(packageManager, applicationInfo));
                }
            }
            Collections.sort(arrayList, new AppNameComparator());
            synchronized (cachedApps) {
                cachedApps.clear();
                cachedApps.addAll(arrayList);
            }
        } catch (Exception e) {
            // If anything throws, for example a null label inside the comparator, the cache stays
            // as it was and the partly built, possibly unsorted list is returned.
            CrashReporter.recordException(e);
        }
        return arrayList;
    }

    public static class AppNameComparator implements Comparator<InstalledAppInfo> {

        @Override
        public int compare(InstalledAppInfo appInfo1, InstalledAppInfo appInfo2) {
            return appInfo1.getLabel().compareTo(appInfo2.getLabel());
        }
    }
}

/*
 * Finds installed launcher icon-theme packages and reads which drawable each theme assigns to each
 * app component. loadThemes queries activities handling the org.adw.launcher.THEMES action and
 * appends one AppEntry per package to the static themes list, which every caller shares and which
 * only grows. loadIconMapping parses a theme's appfilter XML into that entry's
 * component-to-drawable map. toComponentIcons turns such a map into IconEntry objects, and
 * loadDrawableFromPackage resolves a drawable name inside a theme package. Errors are recorded or
 * swallowed and give null, empty or unchanged results instead of exceptions.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;

import app.model.IconEntry;
import app.tracking.CrashReporter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ThemeIconLoader {
    /**
     * Never cleared here; getThemes and loadThemes both return this same list object rather than a
     * copy.
     */
    public static final ArrayList themes = new ArrayList();

    /**
     * One theme package found by loadThemes; its icon mapping starts as an empty map and selected
     * starts false until set.
     */
    public static class AppEntry {
        public final Drawable icon;
        /**
         * Maps component strings to drawable names; loadIconMapping replaces it with a newly
         * parsed map.
         */
        public Map iconMapping = new HashMap();
        public final String label;
        public final String packageName;
        public boolean selected;

        public AppEntry(String packageName, String label, Drawable icon) {
            this.packageName = packageName;
            this.label = label;
            this.icon = icon;
        }

        public Drawable getIcon() {
            return this.icon;
        }

        public Map getIconMapping() {
            return this.iconMapping;
        }

        public String getLabel() {
            return this.label;
        }

        public boolean isSelected() {
            return this.selected;
        }

        public String getPackageName() {
            return this.packageName;
        }

        public void setIconMapping(Map iconMapping) {
            this.iconMapping = iconMapping;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Linear scan by package name; loadThemes relies on it to keep one entry per package.
     */
    public static boolean containsPackage(String packageName) {
        Iterator it = themes.iterator();
        while (it.hasNext()) {
            if (((AppEntry) it.next()).getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * getIdentifier returns 0 when the package has no drawable with that name, which yields null.
     * Any failure, such as the package not being installed, is recorded and also yields null.
     */
    public static Drawable loadDrawableFromPackage(Context context, String packageName, String componentName, String drawableName) {
        try {
            Resources res = context.getPackageManager().getResourcesForApplication(packageName);
            int id = res.getIdentifier(drawableName, "drawable", packageName);
            if (id == 0) {
                return null;
            }
            return res.getDrawable(id, null);
        } catch (Exception e) {
            CrashReporter.recordException(e);
            return null;
        }
    }

    public static List<AppEntry> getThemes() {
        return themes;
    }

    /**
     * One package can expose several matching activities, so the containsPackage check keeps a
     * single entry per package, and a repeated call adds only packages not seen before. An
     * exception ends the scan early, and the list keeps whatever was added up to that point.
     */
    public static List loadThemes(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent("org.adw.launcher.THEMES");
            intent.addCategory("android.intent.category.DEFAULT");
            List<ResolveInfo> themesLst = pm.queryIntentActivities(intent, PackageManager.GET_META_DATA);
            for (ResolveInfo resolveInfo : themesLst) {
                ActivityInfo ai = resolveInfo.activityInfo;
                if (ai != null) {
                    String packageName = ai.packageName;
                    if (!containsPackage(packageName)) {
                        String label = resolveInfo.loadLabel(pm).toString();
                        Drawable icon = resolveInfo.loadIcon(pm);
                        themes.add(new AppEntry(packageName, label, icon));
                    }
                }
            }
        } catch (Exception e) {
            CrashReporter.recordException(e);
            e.printStackTrace();
        }
        return themes;
    }

    /**
     * Leaves the entry's current mapping untouched when app is null, when the package has no
     * appfilter XML resource, or when lookup or parsing fails. The new map is assigned only after
     * the whole document has been read.
     */
    public static void loadIconMapping(Context context, AppEntry app) {
        if (app == null) {
            return;
        }
        try {
            PackageManager pm = context.getPackageManager();
            Resources res = pm.getResourcesForApplication(app.getPackageName());
            int xmlId = res.getIdentifier("appfilter", "xml", app.getPackageName());
            if (xmlId == 0) {
                return;
            }
            // Each <item> of appfilter.xml maps a component to a drawable name
            Map iconMap = new HashMap();
            // try-with-resources closes the parser whether parsing ends normally or by an
            // exception.
            try (XmlResourceParser parser = res.getXml(xmlId)) {
                while (true) {
                    int eventType = parser.next();
                    if (eventType == XmlPullParser.END_DOCUMENT) {
                        break;
                    }
                    if (eventType == XmlPullParser.START_TAG && parser.getName().equals("item")) {
                        String component = parser.getAttributeValue(null, "component");
                        String drawableName = parser.getAttributeValue(null, "drawable");
                        // Items missing either attribute are skipped; a component listed twice
                        // keeps the drawable from its last item.
                        if (component != null && drawableName != null) {
                            iconMap.put(component, drawableName);
                        }
                    }
                }
            }
            app.setIconMapping(iconMap);
        } catch (PackageManager.NameNotFoundException | XmlPullParserException | IOException e) {
        }
    }

    /**
     * A null map gives an empty list; otherwise there is one IconEntry per entry, built from key
     * then value. The list follows the map's iteration order, which is unspecified for a HashMap.
     */
    public static List toComponentIcons(Map themeMapping) {
        List lst = new ArrayList();
        if (themeMapping == null) {
            return lst;
        }
        for (Map.Entry entry : (Set<Map.Entry>) themeMapping.entrySet()) {
            lst.add(new IconEntry((String) entry.getKey(), (String) entry.getValue()));
        }
        return lst;
    }
}

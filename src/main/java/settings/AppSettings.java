/*
 * Reads and writes app flags in a private SharedPreferences file named appsettings. Each getter
 * supplies its own default when a key is absent. Each setter uses apply, so the new value can be
 * read at once while the disk write happens in the background.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings {
    private final Context context;
    private final SharedPreferences preferences;
    int uiMode = 3;

    public AppSettings(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("appsettings", Context.MODE_PRIVATE);
    }

    public void setNotificationEnabled(boolean enabled) {
        preferences.edit().putBoolean("notification", enabled).apply();
    }

    public int getUiMode() {
        return preferences.getInt("ui_mode", 0);
    }

    public String getUnlockedThirdParty() {
        return preferences.getString("unlock_third_party", "");
    }

    public boolean isDefaultConfigs() {
        return preferences.getBoolean("default_configs", false);
    }

    public boolean isNotificationEnabled() {
        // Notifications default to on. Every other boolean flag defaults to false, the ui mode
        // defaults to 0, and the third-party list defaults to empty.
        return preferences.getBoolean("notification", true);
    }

    public boolean isGalleryUnlocked() {
        return preferences.getBoolean("unlock_gallery", false);
    }

    public boolean isAppsUnlocked() {
        return preferences.getBoolean("unlock_apps", false);
    }

    public boolean isVip() {
        return preferences.getBoolean("vip", false);
    }

    public void markDefaultConfigsApplied() {
        preferences.edit().putBoolean("default_configs", true).apply();
    }

    public void setUiMode(int mode) {
        preferences.edit().putInt("ui_mode", mode).apply();
    }

    public void setAppsUnlocked(boolean unlock) {
        preferences.edit().putBoolean("unlock_apps", unlock).apply();
    }

    public void setGalleryUnlocked(boolean unlock) {
        preferences.edit().putBoolean("unlock_gallery", unlock).apply();
    }

    public void setVip(boolean vip) {
        preferences.edit().putBoolean("vip", vip).apply();
    }

    /**
     * Appends with a leading separator, so starting from the empty default, adding a then b stores
     * ";a;b". A duplicate id is appended again.
     */
    public void addUnlockedThirdParty(String id) {
        String old = getUnlockedThirdParty();
        old += ";" + id;
        preferences.edit().putString("unlock_third_party", old).apply();
    }
}

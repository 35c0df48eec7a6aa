/*
 * Process-wide holder created by init, which builds settings and then starts the ad-config loader
 * with them. getInstance returns null until init has run, and later init calls are ignored.
 */
package app.core;

import android.content.Context;

import app.adconfig.AdConfigLoader;

import settings.AppSettings;

public class AppCore {
    public static AppCore instance;
    public final AdConfigLoader adConfig;
    public final AppSettings settings;

    public AppCore(Context context) {
        settings = new AppSettings(context);
        adConfig = new AdConfigLoader();
        adConfig.init(context, settings);
    }

    public static AppCore getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new AppCore(context);
        }
    }

    public AppSettings getSettings() {
        return settings;
    }
}

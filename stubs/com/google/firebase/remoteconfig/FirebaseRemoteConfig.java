// Replacement for Firebase Remote Config (FirebaseRemoteConfig), whose server can't be had: see README, "Stand-ins".
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Values come from the defaults, which are kept across restarts. No server can be reached, so a
 * fetch fails as an offline client's does, nothing is ever activated and no update arrives.
 */
public class FirebaseRemoteConfig {
    public static FirebaseRemoteConfig instance;
    public final Context context;
    public final SharedPreferences defaults;
    public final List<ConfigUpdateListener> updateListeners = new ArrayList<>();
    public FirebaseRemoteConfigSettings settings;

    public FirebaseRemoteConfig(Context context) {
        this.context = context;
        defaults = context.getSharedPreferences("remote_config_defaults", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(currentApplication());
        }
        return instance;
    }

    /** The running app's Application, since getInstance is handed no context. */
    public static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads a defaultsMap of entry elements, each with a key and a value, from an XML resource.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            SharedPreferences.Editor editor = defaults.edit().clear();
            String tag = null;
            String key = null;
            String value = "";
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        editor.putString(key, value);
                        key = null;
                        value = "";
                    }
                    tag = null;
                }
            }
            editor.commit();
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new FirebaseRemoteConfigException("The client is offline: no server can be reached"));
    }

    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
        updateListeners.add(listener);
    }

    /** The default value, or "" for a key without one. */
    public String getString(String key) {
        return defaults.getString(key, "");
    }
}

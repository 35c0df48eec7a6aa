/*
 * Keeps the ad configuration in AdConfigManager in step with remote config. init creates the
 * wrapper, starts a fetch, and at once loads whatever value is already available; each later
 * listener event loads the icon config string again. loadIconConfig reads remoteConfig, so init
 * must run first.
 */
package app.adconfig;

import android.content.Context;
import android.text.TextUtils;

import java.util.Set;

import app.tracking.CrashReporter;

import app.ads.manager.AdConfigManager;

import app.remoteconfig.RemoteConfigWrapper;

import settings.AppSettings;

public class AdConfigLoader {
    public RemoteConfigWrapper remoteConfig;

    public void init(Context context, AppSettings settings) {
        RemoteConfigWrapper.RemoteConfigListener remoteConfigListener = new RemoteConfigWrapper.RemoteConfigListener() {
            @Override
            public void onKeysUpdated(Set<String> updatedKeys) {
                loadIconConfig();
            }

            @Override
            public void onDefaultsSet(boolean success) {
                loadIconConfig();
                settings.markDefaultConfigsApplied();
            }

            @Override
            public void onActivated(boolean success) {
                if (success) {
                    loadIconConfig();
                } else if (!AdConfigManager.getInstance().hasConfigs()) {
                    loadIconConfig();
                }
            }
        };
        // Defaults are requested only when settings.isDefaultConfigs() is false; when that request
        // completes, markDefaultConfigsApplied is called.
        remoteConfig = new RemoteConfigWrapper(remoteConfigListener, !settings.isDefaultConfigs());
        remoteConfig.fetchConfig();
        loadIconConfig();
    }

    public final void loadIconConfig() {
        String config = remoteConfig.getIconConfig();
        // An empty value leaves existing configs as they are; parse errors are reported to
        // CrashReporter instead of being thrown.
        if (!TextUtils.isEmpty(config)) {
            try {
                AdConfigManager.getInstance().loadConfigs(config);
            } catch (Exception e) {
                CrashReporter.recordException(e);
            }
        }
    }
}

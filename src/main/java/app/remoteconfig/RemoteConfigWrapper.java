/*
 * Wraps the shared FirebaseRemoteConfig and turns its async events into three listener callbacks.
 * The constructor may apply XML defaults and sets a one-hour minimum fetch interval; fetchConfig
 * then fetches and activates and also subscribes to real-time updates. getIconConfig reads
 * whatever value is currently active or default.
 */
package app.remoteconfig;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Set;

import pure.iconchanger.shortcut.iconeditor.R;

public class RemoteConfigWrapper {
    public final RemoteConfigListener listener;
    public final FirebaseRemoteConfig firebaseConfig;

    public RemoteConfigWrapper(RemoteConfigListener listener, boolean defaultConfig) {
        firebaseConfig = FirebaseRemoteConfig.getInstance();
        this.listener = listener;

        if (defaultConfig) {
            firebaseConfig.setDefaultsAsync(R.xml.remote_config_defaults).addOnCompleteListener(this::defaultsSet);
        }

        // 3600 seconds: fetches within an hour of the last one are served from the cache instead
        // of the server.
        FirebaseRemoteConfigSettings config = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build();
        Task<Void> setConfigSettingsTask = firebaseConfig.setConfigSettingsAsync(config);
        setConfigSettingsTask.addOnSuccessListener(v -> {
        });
        setConfigSettingsTask.addOnFailureListener(e -> {
        });
    }

    public final void defaultsSet(@NonNull Task<Void> task) {
        listener.onDefaultsSet(true);
    }

    public String getIconConfig() {
        // Reads the active or default value for this key; AdConfigLoader skips it when empty.
        return firebaseConfig.getString("ad_iconchanger_v4");
    }

    // Reports true only when the task succeeded with a true result
    public final void onActivateComplete(Task<Boolean> task) {
        // Starts as false so that an exception from getResult on a failed task still yields false,
        // and finally makes sure the listener is called once.
        boolean successful = false;
        try {
            boolean isSuccessful = task.isSuccessful();
            // A null result counts as not activated; e.g. success with result false, meaning
            // nothing new was activated, gives false.
            boolean isActivated = task.getResult() != null && task.getResult();
            successful = isSuccessful && isActivated;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            listener.onActivated(successful);
        }
    }

    public void fetchConfig() {
        firebaseConfig.fetchAndActivate().addOnCompleteListener(this::onActivateComplete);
        // Each call adds another update listener, and the updated key sets are forwarded
        // unchanged.
        firebaseConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
            @Override
            public void onUpdate(@NonNull ConfigUpdate configUpdate) {
                listener.onKeysUpdated(configUpdate.getUpdatedKeys());
            }

            @Override
            public void onError(@NonNull FirebaseRemoteConfigException error) {

            }
        });
    }

    /**
     * Receives three separately triggered events: real-time key updates, completion of defaults,
     * and the fetch-and-activate result.
     */
    public interface RemoteConfigListener {
        void onKeysUpdated(Set<String> updatedKeys);

        void onDefaultsSet(boolean success);

        void onActivated(boolean success);
    }
}

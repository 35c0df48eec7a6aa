// Replacement for Firebase Remote Config (ConfigUpdateListener), whose server can't be had: see README, "Stand-ins".
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}

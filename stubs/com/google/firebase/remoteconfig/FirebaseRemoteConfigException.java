// Replacement for Firebase Remote Config (FirebaseRemoteConfigException), whose server can't be had: see README, "Stand-ins".
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}

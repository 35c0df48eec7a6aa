// Replacement for Firebase Remote Config (FirebaseRemoteConfigSettings), whose server can't be had: see README, "Stand-ins".
package com.google.firebase.remoteconfig;

/**
 * Holds the fetch interval; if it is never set, it is 0 seconds here, not Firebase's twelve-hour
 * default.
 */
public class FirebaseRemoteConfigSettings {
    public final long minimumFetchIntervalSeconds;

    public FirebaseRemoteConfigSettings(long minimumFetchIntervalSeconds) {
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    public static class Builder {
        public long minimumFetchIntervalSeconds;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            minimumFetchIntervalSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(minimumFetchIntervalSeconds);
        }
    }
}

// Stand-in for AppLovin MAX (AppLovinSdkInitializationConfiguration), which this build can't have: see README, "Stand-ins".
package com.applovin.sdk;

/**
 * Only holds the key and provider; AppLovinSdk.initialize in this stub never reads this object.
 */
public class AppLovinSdkInitializationConfiguration {
    public final String sdkKey;
    public final String mediationProvider;

    public AppLovinSdkInitializationConfiguration(String sdkKey, String mediationProvider) {
        this.sdkKey = sdkKey;
        this.mediationProvider = mediationProvider;
    }

    public static Builder builder(String sdkKey) {
        return new Builder(sdkKey);
    }

    public static class Builder {
        public final String sdkKey;
        public String mediationProvider;

        public Builder(String sdkKey) {
            this.sdkKey = sdkKey;
        }

        public Builder setMediationProvider(String mediationProvider) {
            this.mediationProvider = mediationProvider;
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration(sdkKey, mediationProvider);
        }
    }
}

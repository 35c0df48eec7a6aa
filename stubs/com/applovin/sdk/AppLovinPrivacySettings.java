// Stand-in for AppLovin MAX (AppLovinPrivacySettings), which this build can't have: see README, "Stand-ins".
package com.applovin.sdk;

public class AppLovinPrivacySettings {
    public static boolean hasUserConsent;

    public static void setHasUserConsent(boolean consent) {
        hasUserConsent = consent;
    }
}

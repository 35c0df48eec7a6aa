/*
 * Puts the process-wide static state that one Robolectric sandbox keeps from test to test back to
 * the values a fresh process has, then runs the app's own start-up. It nulls singletons, empties
 * caches and purchase lists, zeroes counters and flags, and detaches the previous run's splash-ad
 * observers from the process lifecycle. All of it runs before super.onCreate(), so the app starts
 * from these values.
 */
package com.calnevia.iconchanger;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.calnevia.iconchanger.ads.AppLovinSplashAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ads.AdsInitializer;
import app.ads.manager.AdConfigManager;
import app.ads.manager.ShortcutAdManager;
import app.ads2.AdsSdkInitializer;
import app.consent.ConsentManager;
import app.core.AppCore;
import app.shortcut.AppLister;
import app.shortcut.ThemeIconLoader;
import appstate.AppStateTracker;
import billing.BillingManager;

/**
 * The app as it starts, after the process-wide singletons that one Robolectric sandbox keeps from
 * test to test are put back to a fresh process's state.
 */
public class TestPureApplication extends PureApplication {
    @Override
    public void onCreate() {
        // Only the static references are cleared here; the AdConfigManager and BillingManager
        // objects fetched below are kept and emptied in place.
        AppCore.instance = null;
        AdConfigManager ads = AdConfigManager.getInstance();
        ads.configs.clear();
        // The process lifecycle outlives the sandbox's apps: the previous app's splash ads stop following it.
        if (ads.googleSplashAds != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(ads.googleSplashAds);
        }
        if (ads.appLovinSplashAds != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(ads.appLovinSplashAds);
        }
        // Nulled only after both removals, since the removals read these same fields.
        ads.googleSplashAds = null;
        ads.appLovinSplashAds = null;
        ads.adsDisabledFallback = false;
        AdsInitializer.initialized = false;
        AdsSdkInitializer.initialized = false;
        // The billing singleton stays; its two purchase lists are emptied, and its response code,
        // connection flag and retry count go back to zero or false.
        BillingManager billing = BillingManager.getInstance();
        billing.purchases.clear();
        billing.pendingPurchases.clear();
        billing.responseCode = 0;
        billing.connecting = false;
        billing.retryCount = 0;
        ConsentManager.instance = null;
        AppLister.cachedApps.clear();
        ThemeIconLoader.themes.clear();
        ShortcutAdManager.getInstance().adLoader = null;
        FirebaseRemoteConfig.instance = null;
        AppLovinSdk.instance = null;
        MaxRewardedAd.INSTANCES.clear();
        AppStateTracker.startedActivities = 0;
        AppLovinSplashAds.isShowing = false;
        // Runs last so the app's start-up sees the cleared state rather than the previous test's.
        super.onCreate();
    }
}

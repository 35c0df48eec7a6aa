/*
 * Loads an AdMob app-open ad and shows it on the most recently started activity each time the
 * process comes to the foreground. Activity callbacks keep a weak reference to that activity, and
 * the process onStart posts showAd for it 50 ms later. showAdWithCallback shows the cached ad only
 * if it was loaded within the last four hours; otherwise it completes the callback immediately and
 * starts a load. loadAd skips when ads are disabled, a load is already running or a fresh ad is
 * cached. Dismissal or a failure to show drops the ad and schedules a reload 300 ms later.
 */
package com.calnevia.iconchanger.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.ref.WeakReference;
import java.util.Date;

import app.util.MainThreadPoster;

import app.ads.manager.AdConfigManager;

import ads.provider.InitCallback;

/**
 * Loads an AdMob App Open ad and shows it on the current activity
 * when the app comes to the foreground.
 */
public class GoogleSplashAds implements
        DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * AdMob App Open ad unit id.
     */
    public static String adUnitId = "ca-app-pub-3940256099942544/3419835294";

    /**
     * Set before show so that repeated calls return early; the dismiss and failure callbacks clear
     * it.
     */
    public boolean isShowingAd = false;

    public boolean isLoadingAd = false;

    public AppOpenAd appOpenAd = null;
    /**
     * Wall-clock milliseconds at which the current appOpenAd was loaded, used for the four-hour
     * freshness check.
     */
    public long loadTime = 0;

    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * Held weakly so the process-level observer does not keep a stopped activity alive.
     */
    public WeakReference currentActivityRef;

    public Application application;

    public GoogleSplashAds(Application application, String adUnitId) {

        // adUnitId is static, so this assignment replaces the id for every instance.
        this.adUnitId = adUnitId;

        this.application = application;

        application.registerActivityLifecycleCallbacks(this);

        ProcessLifecycleOwner.get()
                .getLifecycle()
                .addObserver(this);

    }


    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {

    }

    @Override
    public void onPause(LifecycleOwner owner) {

    }

    @Override
    public void onResume(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    @Override
    public void onStart(LifecycleOwner owner) {

        if (currentActivityRef != null){

            Activity activity = (Activity) currentActivityRef.get();

            // No ad is shown to an activity that has been collected or is finishing.
            if (activity == null || activity.isFinishing()){
                return;
            }

            MainThreadPoster.postDelayed(()->showAd(activity),50);
        }
    }

    public void loadAd() {
        if (AdConfigManager.getInstance().isAdsDisabled()) return;
        // Prevents parallel requests and prevents replacing an ad that is still fresh.
        if (isLoadingAd || isAdAvailable()) return;

        isLoadingAd = true;

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                        isLoadingAd = false;

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoadingAd = false;
                    }
                };


        AdRequest request = new AdRequest.Builder().build();

        AppOpenAd.load(
                application,
                adUnitId,
                request,
                loadCallback);

    }

    public boolean isAdAvailable() {
        // A stale ad counts as unavailable, the same as a missing one.
        return appOpenAd != null && wasLoadedWithin(4);
    }

    public final void showAd(Activity activity) {
        showAdWithCallback(activity, () -> { });
    }

    public final boolean wasLoadedWithin(long hours) {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        // The comparison is strict: hours=4 gives a limit of 14,400,000 ms, so an ad loaded
        // exactly 4 h ago returns false, while one loaded 3 h 59 min ago returns true.
        return (dateDifference < (numMilliSecondsPerHour * hours));
    }

    public void showAdWithCallback(Activity activity, InitCallback callback) {
        if (AdConfigManager.getInstance().isAdsDisabled()) {
            callback.onComplete();
            return;
        }
        // While an ad is up, this returns without calling callback.
        if (isShowingAd) {
            return;
        }

        if (!isAdAvailable()) {
            callback.onComplete();
            // The caller proceeds now; the new load only serves a later show.
            loadAd();
            return;
        }

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Nulling the shown ad keeps isAdAvailable false until the reload arrives.
                        appOpenAd = null;
                        isShowingAd = false;
                        callback.onComplete();
                        MainThreadPoster.postDelayed(GoogleSplashAds.this::loadAd, 300);

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        appOpenAd = null;
                        isShowingAd = false;
                        callback.onComplete();
                        MainThreadPoster.postDelayed(GoogleSplashAds.this::loadAd, 300);

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowingAd = true;
                    }
                };

        // Set here as well as in onAdShowedFullScreenContent, so a second call made before the SDK
        // reports display still returns early.
        isShowingAd = true;
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(activity);
    }



    @Override
    public void onActivityStarted(Activity activity) {

        // Each started activity replaces the reference, so the target is always the latest one
        // started.
        currentActivityRef = new WeakReference<>(activity);

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}

/*
 * Shows an AppLovin MAX app-open ad whenever the process returns to the foreground. The
 * constructor registers this object as a process lifecycle observer and as the ad's listener, and
 * onStart posts showAd. showAd shows a ready ad, or otherwise completes the callback at once and
 * starts a load. isLoading keeps loads from overlapping, and the static isShowing blocks a second
 * show until the ad is hidden or fails to display, after which a reload is scheduled.
 */
package com.calnevia.iconchanger.ads;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;

import ads.provider.InitCallback;

import app.util.MainThreadPoster;

import logging.Logger;

public class AppLovinSplashAds implements LifecycleObserver, MaxAdListener {

    public final MaxAppOpenAd appOpenAd;

    public final Context context;

    public boolean isLoading = false;
    /**
     * Static, so it is shared by every instance of this class.
     */
    public static boolean isShowing = false;
    public InitCallback pendingCallback;

    public final String adUnitId;

    public AppLovinSplashAds(Context context, String adUnitId) {
        // 注册进程生命周期
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        this.context = context;

        this.adUnitId = adUnitId;

        appOpenAd = new MaxAppOpenAd(adUnitId, context);

        appOpenAd.setListener(this);
    }

    public final void showAd(){

        showAdWithCallback(()->{});

    }

    public void showAdWithCallback(InitCallback callback) {
        if (appOpenAd == null) {
            callback.onComplete();
            Logger.log("applovin sdk not init, return");
            return;
        }

        // While an ad is up, this returns without calling callback.
        if (isShowing) {
            return;
        }

        if (appOpenAd.isReady()) {
            // Kept so onAdHidden or onAdDisplayFailed can complete it when the ad goes away.
            pendingCallback = callback;
            isShowing = true;
            appOpenAd.showAd(adUnitId);
        } else {
            callback.onComplete();

            if (!isLoading) {
                isLoading = true;
                appOpenAd.loadAd();
            }
        }

    }


    @Override
    public void onAdLoaded(MaxAd ad) {
        isLoading = false;

    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        isShowing = false;
        if (pendingCallback != null) {
            pendingCallback.onComplete();
        }
        // Reloads 300 ms later so a later foreground start can find an ad ready.
        MainThreadPoster.postDelayed(appOpenAd::loadAd, 300);
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        isShowing = false;
        if (pendingCallback != null) {
            pendingCallback.onComplete();
        }
        MainThreadPoster.postDelayed(appOpenAd::loadAd, 300);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        isLoading = false;
    }



    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Waits 50 ms before trying to show an ad on each foreground entry.
        MainThreadPoster.postDelayed(this::showAd,50);

    }

}

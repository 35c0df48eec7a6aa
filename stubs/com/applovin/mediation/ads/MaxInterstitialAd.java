// Stand-in for AppLovin MAX (MaxInterstitialAd), which this build can't have: see README, "Stand-ins".
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd implements MaxAd {

    public final String adUnitId;
    public MaxAdListener listener;
    public boolean ready;

    public MaxInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AppLovinSdk.answer(adUnitId, () -> {
            ready = true;
            listener.onAdLoaded(this);
        }, error -> listener.onAdLoadFailed(adUnitId, error));
    }

    public boolean isReady() {
        return ready;
    }

    /** Displayed, then hidden. */
    public void showAd(Activity activity) {
        ready = false;
        AppLovinSdk.MAIN.post(() -> {
            listener.onAdDisplayed(this);

            listener.onAdHidden(this);
        });
    }

    public void destroy() {
        ready = false;
    }
}

// Stand-in for AppLovin MAX (MaxRewardedAd), which this build can't have: see README, "Stand-ins".
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd implements MaxAd {
    public static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();
    public final String adUnitId;
    public MaxRewardedAdListener listener;
    public boolean ready;

    public MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId) {
        return INSTANCES.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void setListener(MaxRewardedAdListener listener) {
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

    /** Displayed, rewarded, then hidden. */
    public void showAd(Activity activity) {
        ready = false;
        AppLovinSdk.MAIN.post(() -> {
            listener.onAdDisplayed(this);
            listener.onUserRewarded(this, new MaxReward() {
            });
            listener.onAdHidden(this);
        });
    }

}

// Stand-in for AppLovin MAX (MaxRewardedAd), which this build can't have: see README, "Stand-ins".
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends FullScreenAd<MaxRewardedAdListener> {
    public static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    public MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static MaxRewardedAd getInstance(String adUnitId) {
        return INSTANCES.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    /**
     * Every show here rewards the user, between onAdDisplayed and onAdHidden, whether or not the
     * viewer watched.
     */
    public void showAd(Activity activity) {
        present(() -> listener.onUserRewarded(this, new MaxReward() {
        }));
    }
}

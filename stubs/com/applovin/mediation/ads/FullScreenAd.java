// Stand-in for AppLovin MAX (the part its full-screen formats share), which this build can't have:
// see README, "Stand-ins".
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * Loads as every request of this stand-in does; on show the ad is displayed, then (rewarded formats)
 * rewarded, then hidden.
 */
public abstract class FullScreenAd<L extends MaxAdListener> implements MaxAd {
    public final String adUnitId;
    public L listener;
    public boolean ready;

    public FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(L listener) {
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

    public void present(Runnable reward) {
        ready = false;
        AppLovinSdk.MAIN.post(() -> {
            listener.onAdDisplayed(this);
            if (reward != null) {
                reward.run();
            }
            listener.onAdHidden(this);
        });
    }
}

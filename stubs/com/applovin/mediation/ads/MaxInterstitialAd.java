// Stand-in for AppLovin MAX (MaxInterstitialAd), which this build can't have: see README, "Stand-ins".
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends FullScreenAd<MaxAdListener> {
    public MaxInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public void showAd(Activity activity) {
        present(null);
    }

    public void destroy() {
        ready = false;
    }
}

// Stand-in for AppLovin MAX (MaxAppOpenAd), which this build can't have: see README, "Stand-ins".
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;

public class MaxAppOpenAd extends FullScreenAd<MaxAdListener> {
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId);
    }

    public void showAd(String placement) {
        present(null);
    }
}

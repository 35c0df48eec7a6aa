// Stand-in for AppLovin MAX (MaxNativeAdLoader), which this build can't have: see README, "Stand-ins".
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;

public class MaxNativeAdLoader {
    public final String adUnitId;
    public MaxNativeAdListener listener;
    public MaxAd destroyed;

    public MaxNativeAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AppLovinSdk.answer(adUnitId,
                () -> listener.onNativeAdLoaded(new MaxNativeAdView(AppLovinSdk.context()), new MaxAd() {
                }),
                error -> listener.onNativeAdLoadFailed(adUnitId, error));
    }

    /**
     * Nothing is released here; the last ad passed in is only recorded, for a test to read.
     */
    public void destroy(MaxAd ad) {
        destroyed = ad;
    }
}

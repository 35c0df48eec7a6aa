// Stand-in for Google Mobile Ads (NativeAd), which this build can't have: see README, "Stand-ins".
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public final String headline;
    public final String body;
    public boolean destroyed;

    public NativeAd(String headline, String body) {
        this.headline = headline;
        this.body = body;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public void destroy() {
        destroyed = true;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}

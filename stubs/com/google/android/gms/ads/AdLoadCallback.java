// Stand-in for Google Mobile Ads (AdLoadCallback), which this build can't have: see README, "Stand-ins".
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}

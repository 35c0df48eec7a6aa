// Stand-in for Google Mobile Ads (InterstitialAdLoadCallback), which this build can't have: see README, "Stand-ins".
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}

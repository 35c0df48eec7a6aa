// Stand-in for Google Mobile Ads (RewardedInterstitialAdLoadCallback), which this build can't have: see README, "Stand-ins".
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {
}

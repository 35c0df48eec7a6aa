// Stand-in for Google Mobile Ads (RewardedAdLoadCallback), which this build can't have: see README, "Stand-ins".
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}

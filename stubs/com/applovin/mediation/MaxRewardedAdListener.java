// Stand-in for AppLovin MAX (MaxRewardedAdListener), which this build can't have: see README, "Stand-ins".
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}

// Stand-in for Google Mobile Ads (OnUserEarnedRewardListener), which this build can't have: see README, "Stand-ins".
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem item);
}

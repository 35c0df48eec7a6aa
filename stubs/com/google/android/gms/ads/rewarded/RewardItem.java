// Stand-in for Google Mobile Ads (RewardItem), which this build can't have: see README, "Stand-ins".
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}

// Stand-in for Google Mobile Ads (RewardedAd), which this build can't have: see README, "Stand-ins".
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    public FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        MobileAds.answer(adUnitId, () -> loadCallback.onAdLoaded(new RewardedAd()), loadCallback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Every show rewards the user before dismissal, and the same ad may be shown again, unlike the
     * library.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        MobileAds.present(callback, () -> listener.onUserEarnedReward(new RewardItem() {
        }));
    }

}

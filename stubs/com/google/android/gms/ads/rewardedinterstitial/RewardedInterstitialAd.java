// Stand-in for Google Mobile Ads (RewardedInterstitialAd), which this build can't have: see README, "Stand-ins".
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd {
    public FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback loadCallback) {
        MobileAds.answer(adUnitId, () -> loadCallback.onAdLoaded(new RewardedInterstitialAd()), loadCallback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * The activity is ignored; every show rewards before dismissal, and one ad may show
     * repeatedly, unlike the library.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        MobileAds.present(callback, () -> listener.onUserEarnedReward(new RewardItem() {
        }));
    }

}

/*
 * Keeps a loaded rewarded interstitial in rewardedInterstitialAd and reports load results to an
 * AdListener2. ready and loading follow the request, then success or failure, and loadTime is
 * stamped with elapsedRealtime on success. While the ad is shown, the reward listener sets
 * userEarnedReward, and the dismissal callback reads it to pick onRewardedAdCompleted or
 * onAdClosed. getView returns null, and destroy only clears the state fields.
 */
package app.ads;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import ads.provider.AdInstance;
import ads.provider.AdListener2;

/**
 * Same lifecycle as RewardedAdLoader, for rewarded interstitials: it loads on construction, then
 * attaches the callback and shows the ad in show.
 */
public class RewardedInterstitialAdLoader extends AdInstance {

    public final Activity activity;
    public final String adUnitId;
    public final AdListener2 callback;
    public RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Set only by onUserEarnedReward and never reset here, so it stays true for later dismissals
     * of this object.
     */
    public boolean userEarnedReward;

    public RewardedInterstitialAdLoader(Activity activity, String adUnitId, AdListener2 callback) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.callback = callback;
        loadAd();
    }

    private void loadAd() {
        try {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            RewardedInterstitialAd.load(activity, adUnitId,
                    adRequest, new RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
                            ready = true;
                            loading = false;
                            loadTime = SystemClock.elapsedRealtime();
                            // The ad is stored before onAdReady so that a callback which calls
                            // show right away finds it.
                            RewardedInterstitialAdLoader.this.rewardedInterstitialAd = rewardedInterstitialAd;
                            callback.onAdReady();
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            ready = false;
                            loading = false;
                            // The SDK's error code and message are passed through unchanged.
                            callback.onAdFailed(loadAdError.getCode(), loadAdError.getMessage());
                        }
                    });
            // loading marks the request as issued, and either load callback clears it.
            ready = false;
            loading = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        ready = false;
        loading = false;
        // The rewardedInterstitialAd reference is kept, so destroy does not stop a later show.
        loadTime = 0L;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void show() {
        if (rewardedInterstitialAd != null) {
            // Must be set before show so the dismissal that reads userEarnedReward reaches this callback.
            rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Example: watching until the reward fires and then closing gives
                    // onRewardedAdCompleted; closing earlier gives onAdClosed.
                    if (userEarnedReward) {
                        callback.onRewardedAdCompleted();
                    } else {
                        callback.onAdClosed();
                    }
                }

                @Override
                public void onAdClicked() {
                    callback.onAdClicked();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // A show failure is reported as code -1 with an empty message, not with the
                    // AdError's values.
                    callback.onAdFailed(-1, "");
                }

                @Override
                public void onAdShowedFullScreenContent() {

                }

                @Override
                public void onAdImpression() {

                }
            });
            // onUserEarnedReward is passed as the reward listener, and it is the only place where
            // userEarnedReward becomes true.
            rewardedInterstitialAd.show(activity, this::onUserEarnedReward);
            // These are cleared only when an ad was present; otherwise show leaves the state as it
            // is.
            ready = false;
            loading = false;
        }
    }

    /**
     * The RewardItem's amount and type are ignored; only the fact of a reward is recorded.
     */
    private void onUserEarnedReward(RewardItem item) {
        userEarnedReward = true;
    }

}

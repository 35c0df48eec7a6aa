/*
 * Wraps an AdMob rewarded ad: the constructor loads it, the success callback stores it in
 * rewardedAd, and results go to an AdListener2. show attaches a content callback, then shows the
 * ad with onUserEarnedReward as the reward listener. That listener sets userEarnedReward, which
 * the dismissal callback reads to choose between onRewardedAdCompleted and onAdClosed.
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
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ads.provider.AdInstance;
import ads.provider.AdListener2;

/**
 * Loads a rewarded ad on construction. show attaches the full-screen callback and shows the ad
 * if one has loaded.
 */
public class RewardedAdLoader extends AdInstance {

    public final Activity activity;
    public final String adUnitId;
    public final AdListener2 callback;
    public RewardedAd rewardedAd;
    /**
     * Nothing in this class resets it, so once set it stays true for the life of the object.
     */
    public boolean userEarnedReward;

    public RewardedAdLoader(Activity activity, String adUnitId, AdListener2 callback) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.callback = callback;
        loadAd();
    }

    /**
     * Unlike the other loaders, this one does not set loading when the request starts. Exceptions
     * are printed and dropped.
     */
    private void loadAd() {
        try {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // Load failures are passed on with the SDK's error code and message.
            RewardedAd.load(activity, adUnitId, adRequest,
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            ready = false;
                            loading = false;
                            callback.onAdFailed(loadAdError.getCode(), loadAdError.getMessage());
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd ad) {
                            ready = true;
                            loading = false;
                            loadTime = SystemClock.elapsedRealtime();
                            // The ad is stored before onAdReady so that a callback which calls
                            // show right away finds it.
                            rewardedAd = ad;
                            callback.onAdReady();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        ready = false;
        loading = false;
        loadTime = 0L;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void show() {
        if (rewardedAd != null) {
            // The callback is attached before show so the dismissal and failure events of this
            // display reach it.
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Example: a user who watches until the reward fires and then closes the ad
                    // gets onRewardedAdCompleted; one who closes it early gets onAdClosed.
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
            rewardedAd.show(activity, this::onUserEarnedReward);
            // The flags are cleared only when an ad existed; with a null ad, show changes nothing.
            ready = false;
            loading = false;
        }
    }

    /**
     * Only the fact of the reward is kept; the RewardItem's amount and type are ignored.
     */
    public final void onUserEarnedReward(RewardItem item) {
        userEarnedReward = true;
    }

}

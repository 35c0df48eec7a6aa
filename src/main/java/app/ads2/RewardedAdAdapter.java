/*
 * Wraps an AppLovin MAX rewarded ad, obtained per ad unit through MaxRewardedAd.getInstance, that
 * starts loading when constructed and is shown over the stored activity. Listener callbacks update
 * the inherited ready and loadTime fields and forward load, click and failure events to
 * AdListener2. A completed flag, set by a display, click or reward grant, chooses the callback
 * when the ad closes.
 */
package app.ads2;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import ads.provider.AdListener2;
import ads.provider.AdInstance;

public class RewardedAdAdapter extends AdInstance {

    public final AdListener2 listener;
    public final String adUnitId;
    public final Activity activity;
    public MaxRewardedAd rewardedAd;

    public RewardedAdAdapter(final Activity activity, final String adUnitId, final AdListener2 listener) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.listener = listener;

        loadRewardedAd();
    }

    private void loadRewardedAd() {
        rewardedAd = MaxRewardedAd.getInstance(adUnitId);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            // Never reset, so once it is set, every later hide of this ad reports completion.
            public boolean completed;

            @Override
            public void onAdLoaded(final MaxAd ad) {
                ready = true;
                loading = false;
                loadTime = SystemClock.elapsedRealtime();

                listener.onAdReady();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                ready = false;
                loading = false;

                listener.onAdFailed(error.getCode(), error.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                completed = true;
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                completed = true;
                listener.onAdClicked();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Hiding after a display, click or reward reports onRewardedAdCompleted; a hide
                // with none of these calls onAdLoaded.
                if (completed) listener.onRewardedAdCompleted();
                else listener.onAdLoaded();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                ready = false;
                loading = false;

                listener.onAdFailed(error.getCode(), error.getMessage());
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                completed = true;
            }
        });

        // Unlike the other adapters, loading is not set to true when the request is made.
        rewardedAd.loadAd();
    }

    @Override
    public void destroy() {
        ready = false;
        loading = false;
        loadTime = 0;
    }

    @Override
    public void show() {
        // When the ad is not ready nothing is shown, but ready and loading are cleared either way,
        // so a later check sees the ad as unavailable.
        if (rewardedAd != null && rewardedAd.isReady())
            rewardedAd.showAd(activity);

        ready = false;
        loading = false;
    }

    @Override
    public View getView() {
        return null;
    }

}

/*
 * Loads a full-screen interstitial on construction and holds it until show is called. The load
 * callback stores the ad, marks it ready with a timestamp, and attaches a content callback before
 * it notifies onAdReady. show displays the stored ad and resets ready and loading whether or not
 * an ad was present. getView returns null, because the ad has no embedded view.
 */
package app.ads;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.provider.AdInstance;
import ads.provider.AdListener2;

public class InterstitialAdLoader extends AdInstance {

    public final Activity activity;
    public final String adUnitId;
    public InterstitialAd interstitialAd;
    public final AdListener2 callback;

    public InterstitialAdLoader(Activity activity, String adUnitId, AdListener2 callback) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.callback = callback;
        loadAd();
    }

    private void loadAd() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, adUnitId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // On success ready is true, loading is cleared and loadTime records
                    // elapsedRealtime, a monotonic clock that wall-clock changes do not move.
                    ready = true;
                    loading = false;
                    loadTime = SystemClock.elapsedRealtime();
                    InterstitialAdLoader.this.interstitialAd = interstitialAd;
                    InterstitialAdLoader.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        // Records whether the ad reached the screen; a new callback, and so a
                        // fresh flag, is attached for each loaded ad.
                        public boolean showed = false;

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // A dismissal after the ad was shown reports onAdDismissed, and a
                            // dismissal without a prior show event reports onAdLoaded.
                            if (showed) {
                                callback.onAdDismissed();
                            } else {
                                callback.onAdLoaded();
                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            showed = true;
                        }
                    });
                    callback.onAdReady();
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    ready = false;
                    loading = false;
                    callback.onAdFailed(loadAdError.getCode(), loadAdError.getMessage());
                }
            });
            // These are set after the load call is issued, and either load callback overwrites
            // them.
            ready = false;
            loading = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        // Only the state is reset; the interstitialAd reference is kept.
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
        // With no loaded ad nothing is displayed, but the flags below are still cleared.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
        ready = false;
        loading = false;
    }
}

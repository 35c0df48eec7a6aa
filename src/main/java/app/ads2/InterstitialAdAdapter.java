/*
 * Wraps an AppLovin MAX interstitial that starts loading when constructed and is shown full screen
 * over the stored activity. Load and display results update the inherited ready, loading and
 * loadTime fields and are forwarded to AdListener2. Whether a display or click was seen decides
 * which callback fires when the ad closes. getView returns null, as the ad has no embeddable view.
 */
package app.ads2;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import ads.provider.AdListener2;
import ads.provider.AdInstance;

public class InterstitialAdAdapter extends AdInstance {

    public final AdListener2 listener;
    public final String adUnitId;
    public final Activity activity;
    public MaxInterstitialAd interstitialAd;

    public InterstitialAdAdapter(final Activity activity, final String adUnitId, final AdListener2 listener) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.listener = listener;

        loadInterstitial();
    }

    private void loadInterstitial() {
        try {
            interstitialAd = new MaxInterstitialAd(adUnitId);
            interstitialAd.setListener(new MaxAdListener() {
                // Set by a display or click and never cleared, so it stays true for the life of
                // this listener.
                public boolean displayed;

                @Override
                public void onAdLoaded(final MaxAd ad) {
                    // After a successful load, ready is true and loading is false. loading is
                    // true only while a request is pending.
                    ready = true;
                    loading = false;
                    loadTime = SystemClock.elapsedRealtime();

                    listener.onAdReady();
                }

                @Override
                public void onAdLoadFailed(String adUnitId, final MaxError error) {
                    ready = false;
                    loading = false;

                    listener.onAdFailed(error.getCode(), error.getMessage());
                }

                @Override
                public void onAdDisplayed(final MaxAd ad) {
                    displayed = true;
                }

                @Override
                public void onAdClicked(final MaxAd ad) {
                    displayed = true;
                    listener.onAdClicked();
                }

                @Override
                public void onAdHidden(final MaxAd ad) {
                    // A hide after a display or click reports dismissal; otherwise onAdLoaded is
                    // called instead.
                    if (displayed) listener.onAdDismissed();
                    else listener.onAdLoaded();
                }

                @Override
                public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                    ready = false;
                    loading = false;

                    listener.onAdFailed(error.getCode(), error.getMessage());
                }
            });

            // Load the first interstitial
            interstitialAd.loadAd();

            // Runs only if creating the ad, setting its listener and requesting the load all
            // succeeded.
            ready = false;
            loading = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        // Destroys the SDK object first, then clears state; interstitialAd stays referenced
        // afterwards.
        if (interstitialAd != null)
            interstitialAd.destroy();

        ready = false;
        loading = false;
        loadTime = 0;
    }

    @Override
    public void show() {
        // If the ad is not ready nothing is shown, yet ready and loading are still cleared below.
        if (interstitialAd != null && interstitialAd.isReady())
            interstitialAd.showAd(activity);

        ready = false;
        loading = false;
    }

    @Override
    public View getView() {
        return null;
    }

}

/*
 * Loads one AppLovin MAX native ad through a MaxNativeAdLoader as soon as it is constructed. On
 * success the loader's callback hands over both the rendered MaxNativeAdView and its MaxAd. The
 * adapter keeps both, exposes the view through getView and later passes the MaxAd back to the
 * loader for cleanup. Load failures and clicks go to AdListener2, and ready, loading and loadTime
 * track the load.
 */
package app.ads2;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import ads.provider.AdListener2;
import ads.provider.AdInstance;

public class NativeAdAdapter extends AdInstance {

    public final AdListener2 listener;
    public final String adUnitId;
    public final Activity activity;

    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd nativeAd;

    public MaxNativeAdView nativeAdView;

    public NativeAdAdapter(final Activity activity, final String adUnitId,
                           final AdListener2 listener) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.listener = listener;

        loadNativeAd();

    }

    private void loadNativeAd() {
        try {
            nativeAdLoader = new MaxNativeAdLoader(adUnitId);
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                    // After a successful load, ready is true and loading is false, matching the
                    // other adapters.
                    ready = true;
                    loading = false;
                    loadTime = SystemClock.elapsedRealtime();

                    // Save ad for cleanup.
                    nativeAd = ad;
                    // Qualified with the outer class because the callback parameter has the same
                    // name and would otherwise shadow the field.
                    NativeAdAdapter.this.nativeAdView = nativeAdView;

                    listener.onAdReady();
                }

                @Override
                public void onNativeAdLoadFailed(String adUnitId, final MaxError error) {
                    ready = false;
                    loading = false;

                    listener.onAdFailed(error.getCode(), error.getMessage());
                }

                @Override
                public void onNativeAdClicked(final MaxAd ad) {
                    // Runs MaxNativeAdListener's base handling before forwarding the click.
                    super.onNativeAdClicked(ad);
                    listener.onAdClicked();
                }
            });

            nativeAdLoader.loadAd();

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
        loadTime = 0;

        // Nothing is handed back to the loader unless a load succeeded, since nativeAd is set only
        // in onNativeAdLoaded.
        if (nativeAdLoader != null && nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
        }

    }

    @Override
    public void show() {

    }

    @Override
    public View getView() {
        // Null until a load succeeds; the host adds this view itself, as show does nothing.
        return nativeAdView;
    }

}

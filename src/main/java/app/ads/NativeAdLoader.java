/*
 * Requests one native ad on construction, with video assets starting muted, and wraps the returned
 * NativeAd in a TemplateView that getView exposes. bindNativeAd receives the ad, marks it ready
 * and builds the view. The listener's onAdLoaded marks it ready, stamps loadTime and notifies
 * onAdReady, while a failure clears the state and reports onAdFailed. show does nothing. destroy
 * resets the state and releases the ad through the template.
 */
package app.ads;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.calnevia.iconchanger.ads.google.nativetemplates.TemplateView;

import ads.provider.AdInstance;
import ads.provider.AdListener2;

public class NativeAdLoader extends AdInstance {

    public final Activity activity;
    public final String adUnitId;
    public TemplateView templateView;
    public final AdListener2 callback;

    public NativeAdLoader(Activity activity, String adUnitId, AdListener2 callback) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.callback = callback;
        loadAd();
    }

    private void loadAd() {
        try {
            // The method reference sends each delivered NativeAd to bindNativeAd.
            AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId)
                    .forNativeAd(this::bindNativeAd)
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            callback.onAdClicked();
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // On failure no TemplateView is created, so getView keeps returning
                            // whatever was there before, null on a fresh loader.
                            ready = false;
                            loading = false;
                            callback.onAdFailed(loadAdError.getCode(), loadAdError.getMessage());
                        }

                        @Override
                        public void onAdLoaded() {
                            ready = true;
                            loading = false;
                            loadTime = SystemClock.elapsedRealtime();
                            callback.onAdReady();
                        }
                    });

            // Muted start only affects ads that carry video.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);
            AdLoader adLoader = builder.build();

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adLoader.loadAd(adRequest);

            // loading is set once the request is issued, and both outcome callbacks clear it again.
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
        loadTime = 0L;
        // templateView stays null until bindNativeAd has built it.
        if (templateView != null) {
            templateView.destroyNativeAd();
        }
    }

    @Override
    public View getView() {
        return templateView;
    }

    @Override
    public void show() {

    }

    /**
     * Sets ready without stamping loadTime or notifying the callback, and assigns a new
     * TemplateView for each bound ad. The flags are set before the view is built, so they stay set
     * even if building it throws.
     */
    public final void bindNativeAd(NativeAd nativeAd) {
        try {
            ready = true;
            loading = false;
            templateView = new TemplateView(activity);
            templateView.setNativeAd(nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

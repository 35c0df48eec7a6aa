/*
 * Builds an AdMob banner AdView and starts loading it as soon as the object is constructed, sized
 * from options in a Bundle, and reports outcomes to an AdListener2. The ready, loading and
 * loadTime fields from AdInstance track progress: loading once the request is issued, then ready
 * with a timestamp, or cleared on failure. Callers take the banner through getView, since show
 * does nothing here. destroy clears the state and releases the AdView.
 */
package app.ads;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ads.provider.AdInstance;
import ads.provider.AdListener2;

public class BannerAdLoader extends AdInstance {

    public final Activity activity;
    public final String adUnitId;
    public final AdListener2 callback;
    public final boolean adaptive;
    public final String collapsible;
    public final int bannerMargin;
    public AdView adView;

    public BannerAdLoader(Activity activity, String adUnitId, AdListener2 callback, Bundle bundle) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.callback = callback;
        // Bundle keys are adaptive_banner, banner_margin and collapsible, with defaults false, 0
        // and empty; the margin is in pixels and is taken off the width in getAdWidth.
        adaptive = bundle.getBoolean("adaptive_banner", false);
        bannerMargin = bundle.getInt("banner_margin", 0);
        collapsible = bundle.getString("collapsible", "");
        // loadAd runs inside the constructor, so every field it or getAdWidth reads must be
        // assigned above this call.
        loadAd();
    }

    private void loadAd() {
        try {
            // Adaptive takes precedence over collapsible, and the fixed standard banner is used
            // when neither is set; for example, adaptive false with a non-empty collapsible value
            // gives a full-width size with height -2.
            AdSize adSize = AdSize.BANNER;
            if (adaptive) {
                int adWidth = getAdWidth(activity);
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
            } else if (!TextUtils.isEmpty(collapsible)) {
                int adWidth = getAdWidth(activity);
                // -2 is the SDK's auto-height value, so only the width is fixed here.
                adSize = new AdSize(adWidth, -2);
            }

            adView = new AdView(activity);
            adView.setAdSize(adSize);
            adView.setAdUnitId(adUnitId);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    ready = true;
                    loading = false;
                    loadTime = SystemClock.elapsedRealtime();
                    callback.onAdReady();
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // The callback runs before the flags are cleared, so during it loading still
                    // reads true.
                    callback.onAdFailed(loadAdError.getCode(), loadAdError.getMessage());
                    ready = false;
                    loading = false;
                }

                @Override
                public void onAdClosed() {
                    // Closing the banner's overlay is passed on as onAdLoaded, not onAdClosed.
                    callback.onAdLoaded();
                }

                @Override
                public void onAdClicked() {
                    callback.onAdClicked();
                }

                // callback.onAdReady is sent from onAdLoaded, and this SDK event is not
                // passed on.
                @Override
                public void onAdImpression() {

                }
            });
            AdRequest.Builder builder = new AdRequest.Builder();
            // The same collapsible string is sent to the AdMob adapter as a network extra under
            // the same key.
            if (!TextUtils.isEmpty(collapsible)) {
                Bundle extras = new Bundle();
                extras.putString("collapsible", collapsible);
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
            // The request has been issued at this point; the listener's success or failure
            // callback replaces these values.
            loading = true;
            ready = false;

        } catch (Exception e){
            // If anything above throws, the flags keep their previous values and adView may still
            // be null.
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        ready = false;
        loading = false;
        loadTime = 0L;
        // adView is null when loadAd threw before creating it.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public void show() {

    }

    /**
     * Returns the banner width in dp. On API 30 and later it uses the current window bounds
     * instead of display metrics. The margin is subtracted in pixels before dividing by density.
     * Example: a 1080 px window with margin 40 and density 2.75 gives 1040 / 2.75 = 378.18,
     * truncated to 378.
     */
    public int getAdWidth(Activity activity) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            widthPixels = windowMetrics.getBounds().width();
        }
        widthPixels -= bannerMargin;
        float adWidthPixels = widthPixels / density;
        return (int) adWidthPixels;
    }

}

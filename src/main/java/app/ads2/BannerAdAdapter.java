/*
 * Builds and loads an AppLovin MAX banner as soon as it is constructed, taking its mode and margin
 * from the extras bundle. Fixed mode uses a 300 by 250 dp view, while adaptive mode fills the
 * parent width and hands the SDK a width in dp computed from the window. The listener keeps the
 * inherited ready, loading and loadTime fields in step with load results and forwards ready,
 * failure and click events to AdListener2. The host places the view obtained from getView, since
 * show does nothing.
 */
package app.ads2;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import ads.provider.AdListener2;
import ads.provider.AdInstance;

public class BannerAdAdapter extends AdInstance {

    public final AdListener2 listener;
    public final String adUnitId;
    public final Activity activity;

    public MaxAdView adView;

    public final boolean adaptiveBanner;
    public final int bannerMargin;

    public BannerAdAdapter(final Activity activity, final String adUnitId,
                           final AdListener2 listener, final Bundle extras) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.listener = listener;

        // Missing keys fall back to a fixed-size banner and a zero margin; extras itself must be
        // non-null.
        adaptiveBanner = extras.getBoolean("adaptive_banner", false);
        bannerMargin = extras.getInt("banner_margin", 0);

        loadBanner();
    }

    public final void loadBanner() {
        try {
            // Initialize BannerAd
            adView = new com.applovin.mediation.ads.MaxAdView(adUnitId);

            // Adaptive mode fills the parent width at a 320 dp height and
            // passes the available width in dp to the SDK.
            if (adaptiveBanner) {
                adView.setExtraParameter("adaptive_banner", "true");
                int width = computeAdaptiveWidthDp(activity);
                int height = AppLovinSdkUtils.dpToPx(activity, 320);
                adView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
                adView.setLocalExtraParameter("adaptive_banner_width", width);
            } else {
                int width = AppLovinSdkUtils.dpToPx(activity, 300);
                int height = AppLovinSdkUtils.dpToPx(activity, 250);
                adView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            }

            adView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(final MaxAd ad) {
                    // After a successful load, ready is true and loading is false. loading is
                    // true only from the request until a load callback arrives.
                    ready = true;
                    loading = false;
                    loadTime = SystemClock.elapsedRealtime();

                    listener.onAdReady();
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    listener.onAdFailed(error.getCode(), error.getMessage());

                    ready = false;
                    loading = false;
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    listener.onAdClicked();
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                }

                @Override
                public void onAdExpanded(MaxAd ad) {
                }

                @Override
                public void onAdCollapsed(MaxAd ad) {
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, final MaxError error) {

                }
            });

            // The flags are set only after loadAd returns; if any step above throws, the catch
            // skips these assignments and the error is only printed.
            adView.loadAd();

            loading = true;
            ready = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        // Resets state before destroying the view; adView stays referenced, so getView still
        // returns the destroyed view.
        ready = false;
        loading = false;
        loadTime = 0;

        if (adView != null) adView.destroy();
    }

    @Override
    public void show() {

    }

    @Override
    public View getView() {
        // Null if the MaxAdView constructor threw.
        return adView;
    }

    /**
     * Example: a 1080 px window at density 2.75 with margin 48 gives (1080 - 48) / 2.75 = 375.27,
     * truncated to 375 dp.
     */
    public int computeAdaptiveWidthDp(Activity activity) {
        final DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int widthPx = dm.widthPixels;
        // From Android R on, the current window's bounds replace the display metrics width, so a
        // window narrower than the display yields a narrower banner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowMetrics wm = activity.getWindowManager().getCurrentWindowMetrics();
            widthPx = wm.getBounds().width();
        }
        // bannerMargin is subtracted as raw pixels, before the dp conversion.
        widthPx -= bannerMargin;
        return (int) (widthPx / dm.density); // px -> dp
    }

}

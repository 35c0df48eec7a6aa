// Stand-in for Google Mobile Ads (AdLoader, native ads), which this build can't have: see README, "Stand-ins".
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    public final Builder builder;

    public AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * The request and the native ad options are ignored; each load gives the same sample ad,
     * headline "Ad".
     */
    public void loadAd(AdRequest request) {
        MobileAds.answer(builder.adUnitId, () -> {
            builder.nativeListener.onNativeAdLoaded(new NativeAd("Ad", "A sample native ad"));
            builder.adListener.onAdLoaded();
        }, builder.adListener::onAdFailedToLoad);
    }

    public static class Builder {
        public final Context context;
        public final String adUnitId;
        public NativeAd.OnNativeAdLoadedListener nativeListener;
        /**
         * A no-op default, so a load works without withAdListener; forNativeAd has none and must
         * be called first.
         */
        public AdListener adListener = new AdListener() {
        };
        public NativeAdOptions options;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}

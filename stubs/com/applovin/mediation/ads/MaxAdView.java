// Stand-in for AppLovin MAX (MaxAdView, the banner), which this build can't have: see README, "Stand-ins".
package com.applovin.mediation.ads;

import android.view.Gravity;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * A plain placeholder that shows the word "Ad".
 */
public class MaxAdView extends TextView implements MaxAd {
    public final String adUnitId;
    public final Map<String, Object> extraParameters = new HashMap<>();
    public MaxAdViewAdListener listener;

    /**
     * Unlike the library's constructor, this one takes no context: it uses the one
     * AppLovinSdk.getInstance kept, so getInstance must run first.
     */
    public MaxAdView(String adUnitId) {
        super(AppLovinSdk.context());
        this.adUnitId = adUnitId;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(0xFF212121);
        setBackgroundColor(0xFFFFF59D);
    }

    /**
     * Both kinds of extra parameter share one map here and change nothing about loading or the
     * placeholder.
     */
    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void setLocalExtraParameter(String key, Object value) {
        extraParameters.put(key, value);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AppLovinSdk.answer(adUnitId, () -> {
            if (listener != null) listener.onAdLoaded(this);
        }, error -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, error);
        });
    }

    /** It reports nothing more. */
    public void destroy() {
        listener = null;
    }
}

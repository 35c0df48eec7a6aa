// Stand-in for Google Mobile Ads (AdView, the banner), which this build can't have: see README, "Stand-ins".
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A plain placeholder that shows the word "Ad".
 */
public class AdView extends TextView {
    public AdSize adSize;
    public String adUnitId;
    public AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setMinHeight(120);
        setTextColor(0xFF212121);
        setBackgroundColor(0xFFFFF59D);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.answer(adUnitId, () -> {
            if (listener != null) listener.onAdLoaded();
        }, error -> {
            if (listener != null) listener.onAdFailedToLoad(error);
        });
    }

    /** Destroys the banner: it reports nothing more. */
    public void destroy() {
        listener = null;
    }
}

// Stand-in for AppLovin MAX (MaxNativeAdView), which this build can't have: see README, "Stand-ins".
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A plain placeholder that shows the word "Ad".
 */
public class MaxNativeAdView extends TextView {
    public MaxNativeAdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setMinHeight(160);
        setTextColor(0xFF212121);
        setBackgroundColor(0xFFFFF59D);
    }
}

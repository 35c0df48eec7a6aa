// Stand-in for Google Mobile Ads (AdSize), which this build can't have: see README, "Stand-ins".
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /** The standard 320 x 50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The anchored adaptive banner for a width in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}

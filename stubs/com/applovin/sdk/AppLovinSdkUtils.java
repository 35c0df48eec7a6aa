// Stand-in for AppLovin MAX (AppLovinSdkUtils), which this build can't have: see README, "Stand-ins".
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

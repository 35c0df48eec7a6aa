// Stand-in for Google Mobile Ads (LoadAdError), which this build can't have: see README, "Stand-ins".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}

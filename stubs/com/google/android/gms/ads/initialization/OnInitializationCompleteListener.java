// Stand-in for Google Mobile Ads (OnInitializationCompleteListener), which this build can't have: see README, "Stand-ins".
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}

// Stand-in for AppLovin MAX (MaxAdViewAdListener), which this build can't have: see README, "Stand-ins".
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}

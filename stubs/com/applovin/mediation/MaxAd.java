// Stand-in for AppLovin MAX (MaxAd), which this build can't have: see README, "Stand-ins".
package com.applovin.mediation;

public interface MaxAd {
}

// Stand-in for AppLovin MAX (MaxReward), which this build can't have: see README, "Stand-ins".
package com.applovin.mediation;

public interface MaxReward {
}

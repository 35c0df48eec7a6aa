// Stand-in for Google Mobile Ads (AdMobAdapter), which this build can't have: see README, "Stand-ins".
package com.google.ads.mediation.admob;

/** Names the AdMob network for network extras. */
public class AdMobAdapter {
}

// Stand-in for AppLovin MAX (AppLovinSdkConfiguration), which this build can't have: see README, "Stand-ins".
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}

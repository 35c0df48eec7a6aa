package ads.provider;

import android.app.Activity;
import android.os.Bundle;

import app.ads.InterstitialAdLoader;
import app.ads.NativeAdLoader;
import app.ads.BannerAdLoader;
import app.ads.RewardedAdLoader;
import app.ads.RewardedInterstitialAdLoader;

import app.ads2.BannerAdAdapter;
import app.ads2.InterstitialAdAdapter;
import app.ads2.NativeAdAdapter;
import app.ads2.RewardedAdAdapter;

/**
 * Maps a source's network and format to a concrete ad object. Matching is exact and
 * case-sensitive.
 */
public abstract class AdFactory
{
    public static AdInstance createAd(Activity activity, AdConfig.AdSource adsource, AdListener2 adlistener2, Bundle bundle)
    {
        String s1 = adsource.getFormat();
        String s = adsource.getNetwork();
        String s2 = adsource.getAdUnitId();
        // A null network or format fails every equals check and ends in the null return.
        if ("applovin".equals(s))
        {
            if ("rewarded".equals(s1))
            {
                return new RewardedAdAdapter(activity, s2, adlistener2);
            }
            if ("interstitial".equals(s1))
            {
                return new InterstitialAdAdapter(activity, s2, adlistener2);
            }
            if ("native".equals(s1))
            {
                return new NativeAdAdapter(activity, s2, adlistener2);
            }
            if ("banner".equals(s1))
            {
                // Only banner formats receive the Bundle with the banner options; the other
                // formats ignore it.
                return new BannerAdAdapter(activity, s2, adlistener2, bundle);
            }
        } else
        if ("google".equals(s))
        {
            if ("rewarded".equals(s1))
            {
                return new RewardedAdLoader(activity, s2, adlistener2);
            }
            if ("interstitial".equals(s1))
            {
                return new InterstitialAdLoader(activity, s2, adlistener2);
            }
            if ("native".equals(s1))
            {
                return new NativeAdLoader(activity, s2, adlistener2);
            }
            // "rewarded_interstitial" is handled only for "google". The same format under
            // "applovin" returns null.
            if ("rewarded_interstitial".equals(s1))
            {
                return new RewardedInterstitialAdLoader(activity, s2, adlistener2);
            }
            if ("banner".equals(s1))
            {
                return new BannerAdLoader(activity, s2, adlistener2, bundle);
            }
        }
        // Null means the combination is not supported. AdManager skips such a source and tries the
        // next.
        return null;
    }
}

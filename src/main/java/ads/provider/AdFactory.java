/*
 * Turns an AdSource into a concrete AdInstance by matching its network and then its format,
 * passing the activity, unit id and listener, and the bundle only to the banner classes. Any pair
 * it doesn't recognise yields null.
 */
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

public abstract class AdFactory
{
    public static AdInstance createAd(Activity activity, AdConfig.AdSource source, AdListener2 listener, Bundle bundle)
    {
        String format = source.getFormat();
        String network = source.getNetwork();
        String adUnitId = source.getAdUnitId();
        // Constant-first equals keeps a null network or format from throwing; such a source simply
        // matches nothing.
        if ("applovin".equals(network))
        {
            if ("rewarded".equals(format))
            {
                return new RewardedAdAdapter(activity, adUnitId, listener);
            }
            if ("interstitial".equals(format))
            {
                return new InterstitialAdAdapter(activity, adUnitId, listener);
            }
            if ("native".equals(format))
            {
                return new NativeAdAdapter(activity, adUnitId, listener);
            }
            // The applovin branch has no "rewarded_interstitial" case, so that pair falls through
            // to null.
            if ("banner".equals(format))
            {
                return new BannerAdAdapter(activity, adUnitId, listener, bundle);
            }
        } else
        if ("google".equals(network))
        {
            if ("rewarded".equals(format))
            {
                return new RewardedAdLoader(activity, adUnitId, listener);
            }
            if ("interstitial".equals(format))
            {
                return new InterstitialAdLoader(activity, adUnitId, listener);
            }
            if ("native".equals(format))
            {
                return new NativeAdLoader(activity, adUnitId, listener);
            }
            if ("rewarded_interstitial".equals(format))
            {
                return new RewardedInterstitialAdLoader(activity, adUnitId, listener);
            }
            // Banner classes are the only ones given the bundle with the adaptive, margin and
            // collapsible settings.
            if ("banner".equals(format))
            {
                return new BannerAdLoader(activity, adUnitId, listener, bundle);
            }
        }
        // Reached for an unknown network, an unknown format or an unhandled pair;
        // AdManager.loadNextAd treats null as a cue to try the next source.
        return null;
    }
}

/*
 * Tries an AdConfig's sources in list order, creating one ad per source through AdFactory with
 * itself as listener, and forwards the ad events it receives to the caller's listener. sourceIndex
 * is the state that loadNextAd and onAdFailed share: a failure schedules the next source 200 ms
 * later until the list runs out, then reports one failure. Each created instance stays in
 * loadedAds for destroyAll, while currentAd, the latest one, is what the view, readiness and show
 * methods act on.
 */
package ads.manager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.MainThreadPoster;

import ads.provider.AdConfig;
import ads.provider.AdFactory;
import ads.provider.AdListener2;
import ads.provider.AdInstance;

public class AdManager implements AdListener2
{
    public final Activity activity;
    public final AdConfig config;
    public final List loadedAds = new ArrayList();
    public final AdListener2 listener;
    /**
     * Index of the next source to try; nothing in this class resets it, so one manager walks its
     * list only once.
     */
    public int sourceIndex = 0;
    public boolean showing;
    public AdInstance currentAd;
    /**
     * Copied into every bundle that loadNextAd builds, so it must be set before loading to reach
     * the ad.
     */
    public int bannerMargin;

    public AdManager(Activity activity, AdConfig config, AdListener2 listener)
    {
        this.activity = activity;
        this.config = config;
        this.listener = listener;
    }

    public boolean isAdLoading()
    {
        return currentAd != null && currentAd.isLoading();
    }

    @Override
    public void onAdLoaded()
    {
        showing = false;
        listener.onAdLoaded();
    }

    @Override
    public void onAdClosed()
    {
        listener.onAdClosed();
    }

    @Override
    public void onAdFailed(int code, String message)
    {
        // Example: with three sources, a failure after the second sees sourceIndex 2 < 3 and
        // retries; a failure after the third sees 3 and reports one error.
        if (sourceIndex < config.getSourceCount())
        {
            MainThreadPoster.postDelayed(this::loadNextAd, 200L);
            return;
        } else
        {
            listener.onAdFailed(-1, "max ad source");
            return;
        }
    }

    @Override
    public void onAdReady()
    {
        listener.onAdReady();
    }

    public void destroyAll()
    {
        showing = false;
        // Destroys every instance created so far, not only currentAd; currentAd and sourceIndex
        // keep their values.
        for (Iterator iterator = loadedAds.iterator(); iterator.hasNext();)
        {
            ((AdInstance)iterator.next()).destroy();
        }

    }

    @Override
    public void onAdDismissed()
    {
        listener.onAdDismissed();
    }

    public View getAdView()
    {
        if (currentAd != null)
        {
            return currentAd.getView();
        } else
        {
            return null;
        }
    }

    public boolean isAdExpired()
    {
        return currentAd != null && currentAd.isExpired();
    }

    public boolean isRewardedAdReady()
    {
        // An ad that is ready but was loaded more than 50 minutes ago counts as not ready.
        return currentAd != null && currentAd.isReady() && !isAdExpired();
    }

    public void setBannerMargin(int bannerMargin)
    {
        this.bannerMargin = bannerMargin;
    }

    /**
     * Sets showing after show; onAdLoaded or destroyAll clears it.
     */
    public void showCurrentAd()
    {
        if (currentAd != null)
        {
            currentAd.show();
            showing = true;
        }
    }

    public void loadNextAd()
    {
        // A disabled or empty config fails at once, inside this call, while a used-up list below
        // is reported later through a post.
        if (!config.isActive())
        {
            listener.onAdFailed(-1, "no ads config");
            return;
        }
        List sources = config.getSources();
        int size = sources.size();
        do
        {
            // When every source is used up, listener is told once, after this call returns, as
            // onAdFailed tells it of a failed last source.
            if (sourceIndex >= size)
            {
                MainThreadPoster.post(() -> listener.onAdFailed(-1, "max ad source"));
                return;
            }
            AdConfig.AdSource source = (AdConfig.AdSource)sources.get(sourceIndex);
            Bundle bundle = new Bundle();
            bundle.putBoolean("adaptive_banner", source.isAdaptiveBanner());
            bundle.putInt("banner_margin", bannerMargin);
            String collapsible = source.getCollapsibleValue();
            if (!TextUtils.isEmpty(collapsible))
            {
                bundle.putString("collapsible", collapsible);
            }
            AdInstance ad = AdFactory.createAd(activity, source, this, bundle);
            // Advanced before the null check, so a source whose network and format make AdFactory
            // return null is skipped and the loop tries the next one.
            sourceIndex = sourceIndex + 1;
            if (ad != null)
            {
                // The first non-null instance ends the call; later sources are tried only when
                // onAdFailed runs.
                currentAd = ad;
                loadedAds.add(ad);
                return;
            }
        } while (true);
    }

    @Override
    public void onAdClicked()
    {
        listener.onAdClicked();
    }

    @Override
    public void onRewardedAdCompleted()
    {
        listener.onRewardedAdCompleted();
    }
}

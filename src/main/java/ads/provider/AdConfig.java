/*
 * Mutable settings for one ad placement plus its ordered list of AdSource entries, each naming a
 * network, unit id and format with banner options. AdManager uses isActive, getSources and
 * getSourceCount to walk the list, and AdFactory picks an ad class from each entry's network and
 * format strings.
 */
package ads.provider;

import java.util.List;

public class AdConfig
{
    public static class AdSource
    {
        public String adUnitId;

        /**
         * Copied by AdManager into each creation bundle under "adaptive_banner".
         */
        public boolean adaptiveBanner;

        /**
         * Whether the splash shows this source's ad; banners use collapsibleValue instead.
         */
        public boolean showColdSplash;

        /**
         * When non-empty, AdManager adds it to the bundle under "collapsible"; null or empty
         * leaves that key out.
         */
        public String collapsibleValue;

        /**
         * Compared by exact, case-sensitive match in AdFactory, for example "banner" or
         * "rewarded".
         */
        public String format;

        /**
         * AdFactory knows only "applovin" and "google"; any other value makes it return null, and
         * AdManager then skips the source.
         */
        public String network;

        /**
         * Starts at 3000 ms until setTimeoutMillis changes it.
         */
        public long timeoutMillis = 3000L;

        public long getTimeoutMillis()
        {
            return timeoutMillis;
        }

        public void setTimeoutMillis(long timeoutMillis)
        {
            this.timeoutMillis = timeoutMillis;
        }

        public AdSource(String network, String adUnitId, String format)
        {
            this.network = network;
            this.adUnitId = adUnitId;
            this.format = format;
        }

        public String getAdUnitId()
        {
            return adUnitId;
        }

        public String getCollapsibleValue()
        {
            return collapsibleValue;
        }

        public String getFormat()
        {
            return format;
        }

        public String getNetwork()
        {
            return network;
        }

        public boolean isAdaptiveBanner()
        {
            return adaptiveBanner;
        }

        public boolean isShowColdSplash()
        {
            return showColdSplash;
        }

        public void setAdaptiveBanner(boolean adaptiveBanner)
        {
            this.adaptiveBanner = adaptiveBanner;
        }

        public void setShowColdSplash(boolean showColdSplash)
        {
            this.showColdSplash = showColdSplash;
        }

        public void setCollapsibleValue(String collapsibleValue)
        {
            this.collapsibleValue = collapsibleValue;
        }
    }


    public boolean autoReload;
    public boolean enabled;
    public int delay;
    public int maxSources;
    public String name;
    public int interval;
    /**
     * Raw list of AdSource objects; null is allowed and reads as zero sources and an inactive
     * config.
     */
    public List sources;
    public int maxClick;

    public AdConfig()
    {
    }

    public String getName()
    {
        return name;
    }

    public List getSources()
    {
        return sources;
    }

    public int getSourceCount()
    {
        if (sources != null)
        {
            return sources.size();
        } else
        {
            return 0;
        }
    }

    public boolean isActive()
    {
        // All three must hold: enabled, a non-null list, and at least one entry.
        return enabled && sources != null && !sources.isEmpty();
    }

    public void setAutoReload(boolean autoReload)
    {
        this.autoReload = autoReload;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setDelay(int delay)
    {
        this.delay = delay;
    }

    public void setMaxSources(int maxSources)
    {
        this.maxSources = maxSources;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setInterval(int interval)
    {
        this.interval = interval;
    }

    public void setSources(List sources)
    {
        this.sources = sources;
    }

    public void setMaxClick(int maxClick)
    {
        this.maxClick = maxClick;
    }
}

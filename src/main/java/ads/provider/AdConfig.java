package ads.provider;

import java.util.List;

public class AdConfig
{
    /**
     * One ad network, ad unit and format. The constructor takes them as network, adUnitId, format,
     * and all three are plain strings, so the order matters.
     */
    public static class AdSource
    {
        public String adUnitId;

        public boolean adaptiveBanner;

        /**
         * AdManager reads only collapsibleValue, not this flag, when it builds the banner options.
         */
        public boolean collapsible;

        public String collapsibleValue;

        public String format;

        public String network;

        /**
         * Defaults to 3000 ms unless setTimeoutMillis overrides it.
         */
        public long timeoutMillis = 3000L;

        public long getTimeoutMillis()
        {
            return timeoutMillis;
        }

        public void setTimeoutMillis(long l)
        {
            timeoutMillis = l;
        }

        public AdSource(String s, String s1, String s2)
        {
            network = s;
            adUnitId = s1;
            format = s2;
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

        public boolean isCollapsible()
        {
            return collapsible;
        }

        public void setAdaptiveBanner(boolean flag)
        {
            adaptiveBanner = flag;
        }

        public void setCollapsible(boolean flag)
        {
            collapsible = flag;
        }

        public void setCollapsibleValue(String s)
        {
            collapsibleValue = s;
        }
    }


    public boolean autoReload;
    public boolean enabled;
    public int index;
    public int maxSources;
    public String name;
    public int priority;
    public List sources;
    public int timeout;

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

    /**
     * Returns 0 for a null list, so callers need no null check of their own.
     */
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

    /**
     * False for a disabled config or a null or empty source list; AdManager then reports "no ads
     * config" without creating anything.
     */
    public boolean isActive()
    {
        return enabled && sources != null && !sources.isEmpty();
    }

    public void setAutoReload(boolean flag)
    {
        autoReload = flag;
    }

    public void setEnabled(boolean flag)
    {
        enabled = flag;
    }

    public void setIndex(int i)
    {
        index = i;
    }

    public void setMaxSources(int i)
    {
        maxSources = i;
    }

    public void setName(String s)
    {
        name = s;
    }

    public void setPriority(int i)
    {
        priority = i;
    }

    public void setSources(List list)
    {
        sources = list;
    }

    public void setTimeout(int i)
    {
        timeout = i;
    }
}

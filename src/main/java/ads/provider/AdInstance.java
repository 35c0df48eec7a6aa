package ads.provider;

import android.os.SystemClock;
import android.view.View;

/**
 * Base for a created ad. Subclasses set loaded, rewarded and loadTime.
 */
public abstract class AdInstance
{
    public boolean loaded;

    public boolean rewarded;

    public long loadTime;

    public AdInstance()
    {
        loadTime = 0L;
        loaded = false;
        rewarded = false;
    }

    // an ad counts as expired 50 minutes after loadTime
    public boolean isExpired()
    {
        // With loadTime still 0, the difference is the time since boot, so an ad with no load time
        // reads as expired once the device has been up longer than the limit.
        return SystemClock.elapsedRealtime() - loadTime > 50 * 60 * 1000L;
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public boolean isRewarded()
    {
        return rewarded;
    }

    public abstract void destroy();

    public abstract View getView();

    public abstract void show();
}

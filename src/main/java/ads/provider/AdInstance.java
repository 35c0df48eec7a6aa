package ads.provider;

import android.os.SystemClock;
import android.view.View;

/**
 * Base for a created ad. Subclasses set loading, ready and loadTime.
 */
public abstract class AdInstance
{
    public boolean loading;

    public boolean ready;

    public long loadTime;

    public AdInstance()
    {
        loadTime = 0L;
        loading = false;
        ready = false;
    }

    // an ad counts as expired 50 minutes after loadTime
    public boolean isExpired()
    {
        // With loadTime still 0, the difference is the time since boot, so an ad with no load time
        // reads as expired once the device has been up longer than the limit.
        return SystemClock.elapsedRealtime() - loadTime > 50 * 60 * 1000L;
    }

    public boolean isLoading()
    {
        return loading;
    }

    public boolean isReady()
    {
        return ready;
    }

    public abstract void destroy();

    public abstract View getView();

    public abstract void show();
}

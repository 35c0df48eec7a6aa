/*
 * Runnable that starts an app-open ad load. Each run builds a new zzbff from the stored context,
 * the name, the value of the request's OooO00o() and the load callback, then calls its OooO00o().
 * An IllegalStateException thrown while doing so is not rethrown. It goes instead, tagged
 * "AppOpenAd.load", to the object that zzbyp.OooO0OO returns for the context.
 */
package ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.zzbff;
import com.google.android.gms.internal.ads.zzbyp;

/**
 * 开屏广告加载 Runnable
 */
public final class AppOpenAdLoader implements Runnable {

    public final Context context;
    public final String name;
    public final AdRequest request;
    public final AppOpenAd.AppOpenAdLoadCallback callback;

    public AppOpenAdLoader(Context context, String name, AdRequest request, AppOpenAd.AppOpenAdLoadCallback callback) {
        this.context = context;
        this.name = name;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Fields are read into locals and never changed, so running this again starts another load
        // with the same inputs.
        AppOpenAd.AppOpenAdLoadCallback callback = this.callback;
        AdRequest request = this.request;
        Context context = this.context;
        String name = this.name;

        try {
            new zzbff(context, name, request.OooO00o(), callback).OooO00o();
        } catch (IllegalStateException e) {
            zzbyp.OooO0OO(context).OooO00o(e, "AppOpenAd.load");
        }
    }
}

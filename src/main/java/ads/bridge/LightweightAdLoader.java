/*
 * Ad loader that never loads. OooO0OO returns false, and OooO0Oo and zzf return null. Both load
 * entry points end in o000o0OO. That method logs why loading is impossible and posts a
 * FailedLoadNotifier to the zzf.OooO0O0 handler, so the delegate's listener hears of the failure
 * on that handler's thread, not inside the caller's stack.
 */
package ads.bridge;

import com.google.android.gms.ads.internal.client.zzbp;
import com.google.android.gms.ads.internal.client.zzfi;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.util.client.zzf;
import com.google.android.gms.ads.internal.util.client.zzo;

import java.util.Objects;

public final class LightweightAdLoader extends zzbp {

    public LightweightAdLoader(zzfi adDelegate, byte[] ignored) {
        this.adDelegate = Objects.requireNonNull(adDelegate);
    }

    @Override
    public final boolean OooO0OO() {
        return false;
    }

    @Override
    public final String OooO0Oo() {
        return null;
    }

    // Loading is not possible here; log the reason and report a failed load on the main thread.
    @Override
    public final void o000o0OO(zzm request, int count) {
        String message = "This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.";
        zzo.OooO0OO(message);
        // The request and count are ignored. Every call posts its own notifier, so two load calls
        // report two failures.
        zzf.OooO0O0.post(new FailedLoadNotifier(this));
    }

    @Override
    public final void o0OO00O(zzm request) {
        o000o0OO(request, 1);
    }

    @Override
    public final String zzf() {
        return null;
    }

    public final zzfi adDelegate;
}

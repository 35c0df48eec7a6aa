/*
 * Runnable that reports a failed load for a zzfk, the type AdLoaderFactory.createSearchAd returns.
 * When run, it calls Oooo0oo(1) on the result of the object's o0ooO and skips the call if that is
 * null. A RemoteException is logged instead of being thrown.
 */
package ads.bridge;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzfk;
import com.google.android.gms.ads.internal.util.client.zzo;

import java.util.Objects;

public final class SearchFailedNotifier implements Runnable {

    public SearchFailedNotifier(zzfk searchAd) {
        this.searchAd = Objects.requireNonNull(searchAd);
    }

    @Override
    public final void run() {
        zzfk ad = this.searchAd;
        if (ad.o0ooO() != null) {
            try {
                ad.o0ooO().Oooo0oo(1);
            } catch (RemoteException e) {
                String message = "Could not notify onAdFailedToLoad event.";
                zzo.OooO0oO(message, e);
            }
        }

    }

    public final zzfk searchAd;
}

/*
 * Runnable that LightweightAdLoader posts to report a failed load. When it runs, it reads the
 * loader's adDelegate. If the delegate's o0ooO returns non-null, it calls Oooo0oo(1) on that
 * result. A RemoteException is logged through zzo.OooO0oO instead of being thrown.
 */
package ads.bridge;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzfi;
import com.google.android.gms.ads.internal.util.client.zzo;

import java.util.Objects;

public final class FailedLoadNotifier implements Runnable {

    public FailedLoadNotifier(LightweightAdLoader adWrapper) {
        this.adWrapper = Objects.requireNonNull(adWrapper);
    }

    @Override
    public final void run() {
        zzfi delegate = this.adWrapper.adDelegate;
        if (delegate.o0ooO() != null) {
            try {
                delegate.o0ooO().Oooo0oo(1);
            } catch (RemoteException e) {
                String message = "Could not notify onAdFailedToLoad event.";
                zzo.OooO0oO(message, e);
            }
        }

    }

    public final LightweightAdLoader adWrapper;
}

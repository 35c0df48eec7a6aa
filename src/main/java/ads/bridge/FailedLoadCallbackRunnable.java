/*
 * Runnable that calls zzf(1) on its stored callback and does nothing if the callback is null. A
 * RemoteException from that call is logged through zzo.OooO instead of being thrown, so the thread
 * that runs it keeps going.
 */
package ads.bridge;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.internal.ads.zzcbg;

public final class FailedLoadCallbackRunnable implements Runnable {
    public final zzcbg callback;

    public FailedLoadCallbackRunnable(zzcbg callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback != null) {
            try {
                callback.zzf(1);
            } catch (RemoteException e) {
                zzo.OooO("#007 Could not call remote method.", e);
            }
        }
    }
}

/*
 * Receives the status list when initialization finishes. It builds one InitializationStatus from
 * that list with zzex.OooOOOO and passes it to every listener the initializer had queued. The
 * initializer's two flags and its listener list are shared state, so they change only while
 * holding the lock object from OooOOOo.
 */
package ads.bridge;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.client.zzex;
import com.google.android.gms.internal.ads.zzbqm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class InitCompletionCallback extends zzbqm {

    public InitCompletionCallback(zzex initializer, byte[] ignored) {
        this.initializer = Objects.requireNonNull(initializer);
    }

    @Override
    public final void o00oOOOo(List statuses) {
        zzex initializer = this.initializer;
        Object lock = initializer.OooOOOo();
        ArrayList listeners;
        // Mark initialization as finished and take the pending listeners under the lock.
        synchronized(lock) {
            initializer.OooOOo(false);
            initializer.OooOOoo(true);
            // The listeners are copied and the shared list is cleared inside the lock. This call
            // therefore sees no listener added afterwards, and each queued listener runs once
            // here. The callbacks themselves run after the lock is released.
            listeners = new ArrayList(initializer.OooOOo0());
            initializer.OooOOo0().clear();
        }

        InitializationStatus status = zzex.OooOOOO(statuses);
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            OnInitializationCompleteListener listener = (OnInitializationCompleteListener)iterator.next();
            listener.onInitializationComplete(status);
        }

    }

    public final zzex initializer;
}

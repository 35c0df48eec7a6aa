/*
 * Runnable that calls OooOOO0(null) on the stored initializer when run; the string given to the
 * constructor is dropped.
 */
package ads.bridge;

import com.google.android.gms.ads.internal.client.zzex;

public final class InitCompleteRunner implements Runnable {

    public InitCompleteRunner(zzex initializer, String ignored) {
        this.initializer = initializer;
    }

    @Override
    public final void run() {
        initializer.OooOOO0(null);
    }

    public final zzex initializer;
}

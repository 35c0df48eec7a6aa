/*
 * Runnable that calls OooOOO(null) on the stored initializer when run; the string given to the
 * constructor is not kept.
 */
package ads.bridge;

import com.google.android.gms.ads.internal.client.zzex;

public final class InitStatusRunnable implements Runnable {

    public InitStatusRunnable(zzex initializer, String ignored) {
        this.initializer = initializer;
    }

    @Override
    public final void run() {
        this.initializer.OooOOO(null);
    }

    public final zzex initializer;
}

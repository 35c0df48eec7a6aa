/*
 * Makes next return zza() and remove always throw UnsupportedOperationException, so callers cannot
 * remove elements through it.
 */
package support.connection.billing;

import com.google.android.gms.internal.play_billing.zzbk;

public abstract class ReadOnlyIterator implements zzbk {
    @Override
    public final Object next() {
        return zza();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}

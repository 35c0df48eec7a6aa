/*
 * Holds nothing; the constructor takes a zzbo owner and ignores it.
 */
package support.connection.billing;

import com.google.android.gms.internal.play_billing.zzbo;

public final class BillingHelper {
    public BillingHelper(zzbo owner) {
    }
}

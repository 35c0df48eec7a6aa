/*
 * Converts an IBinder for the out-of-context tester creator into a zzdx, and reuses a local
 * implementation when there is one.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzdx;
import com.google.android.gms.ads.internal.util.client.zzq;

public final class OutOfContextTesterConverter implements zzq {
    public static final OutOfContextTesterConverter INSTANCE = new OutOfContextTesterConverter();

    @Override
    public final Object zza(Object obj) {
        IBinder iBinder = (IBinder) obj;
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
        // If queryLocalInterface returns anything other than a zzdx, including null, the binder is
        // wrapped in a new zzdx.
        return localInterface instanceof zzdx ? (zzdx) localInterface : new zzdx(iBinder);
    }
}

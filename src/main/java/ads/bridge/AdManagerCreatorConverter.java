/*
 * Turns a raw binder into an ad-manager creator under the zzq conversion contract, using the
 * stateless shared INSTANCE. A null binder gives null. If the binder has an in-process zzby under
 * the IAdManagerCreator descriptor, that object is returned as is; any other binder is wrapped in
 * a new zzby.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzby;
import com.google.android.gms.ads.internal.util.client.zzq;

public final class AdManagerCreatorConverter implements zzq {
    public static final AdManagerCreatorConverter INSTANCE = new AdManagerCreatorConverter();

    @Override
    public final Object zza(Object value) {
        IBinder binder = (IBinder) value;
        Object localCreator = null;
        if (binder == null) {
            return null;
        } else {
            localCreator = null;
            IInterface localInterface = binder.queryLocalInterface
                    ("com.google.android.gms.ads.internal.client.IAdManagerCreator");
            // queryLocalInterface returns null for a binder in another process, and the instanceof
            // test fails on null, so such binders take the wrapping path.
            if (localInterface instanceof zzby) {
                localCreator = (zzby) localInterface;
            }
        }

        // Use the in-process implementation if there is one, otherwise wrap the binder.
        Object result;
        if (localCreator == null) {
            result = new zzby(binder);
        } else {
            result = localCreator;
        }

        return result;
    }
}

/*
 * Supplies an offline-utils object from a supplied zzcr client, or by loading the creator class
 * named in loadRemote through zzs and calling it with the wrapped context and the zzbtt config.
 * There is no placeholder, so createPlaceholder returns null.
 */
package ads.bridge;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzcr;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzs;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbtt;
import com.google.android.gms.internal.ads.zzbxn;
import com.google.android.gms.internal.ads.zzbxo;

import java.util.Objects;

public final class OfflineUtilsProvider extends AdRequestBase {
    public final Context context;
    public final zzbtt requestConfig;

    public OfflineUtilsProvider(zzaz clientFactory, Context context, zzbtt requestConfig) {
        this.context = context;
        this.requestConfig = requestConfig;
        // Only the factory is null-checked, and it is not stored.
        Objects.requireNonNull(clientFactory);
    }

    @Override
    public final Object createPlaceholder() {
        return null;
    }

    @Override
    public final Object createFromClient(zzcr client) {
        return client.o00oooo0(ObjectWrapper.wrap(context), requestConfig, 254715000);
    }

    @Override
    public final Object loadRemote() {
        Context context = this.context;

        IObjectWrapper wrapper = ObjectWrapper.wrap(context);
        try {
            // zzbxn converts the binder handed to the lambda, and the result is cast to zzbxo
            // before the call.
            return ((zzbxo) zzs.OooO00o(context, "com.google.android.gms.ads.DynamiteOfflineUtilsCreatorImpl",
                    binder -> zzbxn.o0O0O0oo((IBinder) binder))).o0OOO0o(wrapper, requestConfig, 254715000);

        } catch (RemoteException | NullPointerException | zzr e) {
            // Each of the three caught failures gives null, the same value createPlaceholder
            // returns.
            return null;
        }
    }
}

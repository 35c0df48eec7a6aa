/*
 * Supplies a signal generator from a supplied zzcr client, or by loading the creator class named
 * in loadRemote through zzs and binding it as a zzcdg. Both calls pass the context wrapped in an
 * ObjectWrapper and the zzbtt config. There is no placeholder, so createPlaceholder returns null.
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
import com.google.android.gms.internal.ads.zzcdf;
import com.google.android.gms.internal.ads.zzcdg;

import java.util.Objects;

public final class SignalGeneratorProvider extends AdRequestBase {
    public final Context context;
    public final zzbtt requestConfig;

    public SignalGeneratorProvider(zzaz clientFactory, Context context, zzbtt requestConfig) {
        this.context = context;
        this.requestConfig = requestConfig;
        // The factory is only null-checked, so a null one throws NullPointerException here rather
        // than later.
        Objects.requireNonNull(clientFactory);
    }

    @Override
    public final Object createPlaceholder() {
        return null;
    }

    @Override
    public final Object createFromClient(zzcr client) {
        return client.o0000oO(ObjectWrapper.wrap(this.context), this.requestConfig, 254715000);
    }

    @Override
    public final Object loadRemote() {
        Context context = this.context;
        IObjectWrapper wrapper = ObjectWrapper.wrap(context);
        try {
            return ((zzcdg) zzs.OooO00o(context, "com.google.android.gms.ads.DynamiteSignalGeneratorCreatorImpl",
                    binder -> zzcdf.o0O0O0oo((IBinder) binder))).o0OOO0o(wrapper, this.requestConfig, 254715000);
        } catch (RemoteException | NullPointerException | zzr e) {
            // Every caught failure from loading or calling the creator returns the same null, so
            // callers cannot tell the failures apart.
            return null;
        }
    }
}

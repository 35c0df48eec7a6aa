/*
 * Supplies an H5 ads manager in one of two ways: by loading the creator class named in loadRemote
 * through zzs, or by asking a supplied zzcr client. Both ways pass the context wrapped in an
 * ObjectWrapper, the zzbtt config and the listener wrapped in a new zzbpe. createPlaceholder
 * returns a new zzbpr.
 */
package ads.bridge;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.ads.h5.OnH5AdsEventListener;
import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzcr;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzs;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbpe;
import com.google.android.gms.internal.ads.zzbpm;
import com.google.android.gms.internal.ads.zzbpn;
import com.google.android.gms.internal.ads.zzbpr;
import com.google.android.gms.internal.ads.zzbtt;

import java.util.Objects;

public final class H5AdsManagerProvider extends AdRequestBase {

    public final Context context;
    public final zzbtt requestConfig;
    public final OnH5AdsEventListener h5Listener;

    public H5AdsManagerProvider(zzaz clientFactory, Context context, zzbtt requestConfig, OnH5AdsEventListener h5Listener) {
        this.context = context;
        this.requestConfig = requestConfig;
        this.h5Listener = h5Listener;
        // The factory is only null-checked here and is not kept as a field.
        Objects.requireNonNull(clientFactory);
    }

    @Override
    public final Object createPlaceholder() {
        return new zzbpr();
    }

    @Override
    public final Object loadRemote() {
        Context context = this.context;
        IObjectWrapper wrapper = ObjectWrapper.wrap(context);
        try {
            // The lambda passes the raw binder to zzbpm, and the result is cast to zzbpn.
            return ((zzbpn) zzs.OooO00o(context, "com.google.android.gms.ads.DynamiteH5AdsManagerCreatorImpl",
                    binder -> zzbpm.o0O0O0oo((IBinder) binder))).o00O0OO0(wrapper, requestConfig, 254715000, new zzbpe(h5Listener));
        } catch (RemoteException | NullPointerException | zzr e) {
            // A RemoteException, NullPointerException or zzr from loading or calling the creator
            // yields null instead of propagating.
            return null;
        }
    }

    @Override
    public final Object createFromClient(zzcr client) {
        return client.o0O00O(ObjectWrapper.wrap(context), requestConfig, 254715000, new zzbpe(h5Listener));
    }
}

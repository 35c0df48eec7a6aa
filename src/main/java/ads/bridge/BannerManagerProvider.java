/*
 * Supplies a banner ad manager through three overrides of AdRequestBase: a fresh zzfk placeholder,
 * a call on a supplied zzcr client, or a call through the stored factory. The client and factory
 * paths both reuse the context, size, ad unit id and zzbtt config captured at construction.
 */
package ads.bridge;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzcr;
import com.google.android.gms.ads.internal.client.zzfk;
import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbtt;

import java.util.Objects;

public final class BannerManagerProvider extends AdRequestBase {

    public final zzaz clientFactory;
    public final Context context;
    public final zzr adSize;
    public final String adUnitId;
    public final zzbtt requestConfig;

    public BannerManagerProvider(zzaz clientFactory, Context context, zzr adSize, String adUnitId, zzbtt requestConfig) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.requestConfig = requestConfig;
        // Only the factory is null-checked, and the check runs before it is stored. A null factory
        // throws NullPointerException here, while the other four fields may still be null.
        Objects.requireNonNull(clientFactory);
        this.clientFactory = clientFactory;
    }

    @Override
    public final Object createPlaceholder() {
        zzaz.OooOO0o(context, "banner");
        return new zzfk();
    }

    @Override
    public final Object createFromClient(zzcr client) {
        return client.o00O00(ObjectWrapper.wrap(context), adSize, adUnitId, requestConfig, 254715000);
    }

    @Override
    public final Object loadRemote() {
        return clientFactory.OooOOO0().OooO0OO(context, adSize, adUnitId, requestConfig, 1);
    }
}

/*
 * Holds the context, ad size and unit id for one request, and turns them into an ad object in one
 * of three ways from the AdRequestBase contract: a locally built zzfk for search, the client's
 * OooOOO0 factory, or a zzcr creator that the caller passes in. The caller picks which way; this
 * class only supplies the shared values.
 */
package ads.bridge;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzcr;
import com.google.android.gms.ads.internal.client.zzfk;
import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Objects;

public final class AdLoaderFactory extends AdRequestBase {
    public final Context context;
    public final zzr adSize;
    public final String adUnitId;
    public final zzaz adClient;

    public AdLoaderFactory(zzaz adClient, Context context, zzr receivedAdSize, String receivedAdUnitId) {
        this.context = context;
        this.adSize = receivedAdSize;
        this.adUnitId = receivedAdUnitId;
        // Only the client is null-checked; the context, size and unit id are stored as given and
        // passed on unchanged to whichever creation path runs.
        this.adClient = Objects.requireNonNull(adClient);
    }

    @Override
    public final Object createSearchAd() {
        zzaz.OooOO0o(this.context, "search");
        return new zzfk();
    }

    @Override
    public final Object createAdManager() {
        return adClient.OooOOO0().OooO0OO(this.context, this.adSize, this.adUnitId,
                null, 3);
    }

    @Override
    public final Object createRemoteAd(zzcr adCreator) {
        return adCreator.o00oOooo(ObjectWrapper.wrap(this.context), this.adSize, this.adUnitId, 254715000);
    }
}

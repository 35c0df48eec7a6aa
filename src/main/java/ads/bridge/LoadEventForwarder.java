/*
 * Load listener for a zzen holder. On both a load failure and a successful load, it first passes
 * holder.OooOooO() to OooO0O0 on holder.OooO0o0(), and only then hands the event to the zzbc
 * superclass. Both callbacks run the same step in the same order.
 */
package ads.bridge;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.client.zzbc;
import com.google.android.gms.ads.internal.client.zzen;

import java.util.Objects;

public final class LoadEventForwarder extends zzbc {

    public LoadEventForwarder(zzen adHolder) {
        this.adHolder = Objects.requireNonNull(adHolder);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        zzen holder = this.adHolder;
        holder.OooO0o0().OooO0O0(holder.OooOooO());
        super.onAdFailedToLoad(error);
    }

    @Override
    public final void onAdLoaded() {
        zzen holder = this.adHolder;
        holder.OooO0o0().OooO0O0(holder.OooOooO());
        super.onAdLoaded();
    }

    public final zzen adHolder;
}

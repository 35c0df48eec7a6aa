/*
 * Reports State.READY on every call. The initializer is null-checked in the constructor but not
 * kept.
 */
package ads.bridge;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.internal.client.zzex;

import java.util.Objects;

public final class AdapterStatusImpl implements AdapterStatus {

    public AdapterStatusImpl(zzex initializer) {
        Objects.requireNonNull(initializer);
    }

    @Override
    public final AdapterStatus.State getInitializationState() {
        return State.READY;
    }
}

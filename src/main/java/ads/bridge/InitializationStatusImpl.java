/*
 * Builds a new map on each call with a single entry. Its key is the MobileAds class name, and its
 * value is an AdapterStatusImpl, which always reports READY.
 */
package ads.bridge;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.internal.client.zzex;

import java.util.HashMap;
import java.util.Map;

public final class InitializationStatusImpl implements InitializationStatus {

    public InitializationStatusImpl(zzex initializer) {
        this.initializer = initializer;
    }

    @Override
    public final Map getAdapterStatusMap() {
        Map statusMap = new HashMap();
        statusMap.put("com.google.android.gms.ads.MobileAds", new AdapterStatusImpl(this.initializer));
        return statusMap;
    }

    public final zzex initializer;
}

/*
 * Wraps one string tag read from a zzfd buffer; getType reports the same fixed constant for every
 * tag, whatever its value.
 */
package support.connection.stream;

import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfol;

public final class AtomTag implements AtomTypeProvider {
    public final String tagValue;

    public static AtomTag fromBuffer(zzfd buffer) {
        return new AtomTag(buffer.Oooo000(buffer.OooO(), zzfol.OooO0OO));
    }

    public AtomTag(String tagValue) {
        this.tagValue = tagValue;
    }

    @Override
    public final int getType() {
        return 1852994675;
    }
}

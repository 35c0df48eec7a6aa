/*
 * Shared singleton that, on each zza call, returns whatever zzrh.OooO00o yields, unchanged and
 * unwrapped.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.zzrh;

import java.util.List;

public final class o0O0OO0 implements o0OOO0o_2 {
    public static final o0O0OO0 OooO00o = new o0O0OO0();

    @Override
    public final Object zza() {
        List list = zzfy.OooO00o;
        return zzrh.OooO00o();
    }
}

package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.zzpc;

import java.util.List;

/**
 * Shared singleton supplier whose zza casts the result of zzpc.o0ooOO0 to int and returns it boxed
 * as an Integer.
 */
public final class o0OoOoOo implements o0OOO0o_2 {
    public static final o0OoOoOo OooO00o = new o0OoOoOo();

    @Override
    public final Object zza() {
        List list = zzfy.OooO00o;
        return Integer.valueOf((int) zzpc.o0ooOO0());
    }
}

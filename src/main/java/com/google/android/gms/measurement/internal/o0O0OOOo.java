/*
 * Shared singleton supplier whose zza casts the result of zzpc.Oooo0oO to int and returns it boxed
 * as an Integer.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.zzpc;

import java.util.List;

public final class o0O0OOOo implements o0OOO0o_2 {
    public static final o0O0OOOo OooO00o = new o0O0OOOo();

    @Override
    public final Object zza() {
        List list = zzfy.OooO00o;
        return Integer.valueOf((int) zzpc.Oooo0oO());
    }
}

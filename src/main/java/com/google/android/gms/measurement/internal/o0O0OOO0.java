/*
 * Shared singleton supplier whose zza returns the result of zzqp.OooO0oO directly, with no
 * conversion or caching applied.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.zzqp;

import java.util.List;

public final class o0O0OOO0 implements o0OOO0o_2 {
    public static final o0O0OOO0 OooO00o = new o0O0OOO0();

    @Override
    public final Object zza() {
        List list = zzfy.OooO00o;
        return zzqp.OooO0oO();
    }
}

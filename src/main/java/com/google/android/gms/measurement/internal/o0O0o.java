/*
 * Shared singleton supplier whose zza returns the result of zzpc.OoooooO directly, with no
 * conversion or caching.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.zzpc;

import java.util.List;

public final class o0O0o implements o0OOO0o_2 {
    public static final o0O0o OooO00o = new o0O0o();

    @Override
    public final Object zza() {
        List list = zzfy.OooO00o;
        return zzpc.OoooooO();
    }
}

/*
 * Base for components tied to a zzic host: construction rejects a null host, and OooO0oo forwards
 * to the OooO0oo method of the host's OooO0O0() object.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.common.internal.Preconditions;

public abstract class o0O0oo0o extends oO0O00 implements oO0O00o0 {
    public o0O0oo0o(zzic host) {
        super(host);
        Preconditions.checkNotNull(host);
    }

    @Override
    public final void OooO0oo() {
        OooO00o.OooO0O0().OooO0oo();
    }
}

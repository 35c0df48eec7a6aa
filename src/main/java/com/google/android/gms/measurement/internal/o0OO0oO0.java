/*
 * Adds one-time initialization to the host-backed base: OooO0O0 records completion, OooOO0 throws
 * until it is set, and both initializers throw if initialization already completed.
 */
package com.google.android.gms.measurement.internal;

public abstract class o0OO0oO0 extends o0O0oo0o {
    public boolean OooO0O0;

    public o0OO0oO0(zzic host) {
        super(host);
        this.OooO00o.OooOO0O();
    }

    public abstract boolean OooOOO0();

    public void OooOOO() {
    }

    public final boolean OooO() {
        return this.OooO0O0;
    }

    public final void OooOO0() {
        if (!OooO()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void OooOO0O() {
        if (this.OooO0O0) {
            throw new IllegalStateException("Can't initialize twice");
        } else if (!OooOOO0()) {
            this.OooO00o.OooOO0o();
            this.OooO0O0 = true;
        }
    }

    public final void OooOO0o() {
        if (this.OooO0O0) {
            throw new IllegalStateException("Can't initialize twice");
        }
        OooOOO();
        this.OooO00o.OooOO0o();
        this.OooO0O0 = true;
    }
}

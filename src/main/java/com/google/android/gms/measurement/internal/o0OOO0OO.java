/*
 * Immutable holder for one string, fixed at construction and returned unchanged by OooO00o.
 */
package com.google.android.gms.measurement.internal;

public final class o0OOO0OO {
    public final String OooO00o;

    public final String OooO00o() {
        return this.OooO00o;
    }

    public o0OOO0OO(String value) {
        this.OooO00o = value;
    }
}

/*
 * Runnable carrying the outcome of one HTTP request; when run, it passes the app id, status code,
 * error, body and headers to the stored callback in one call.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Map;

public final class o0OOOO0o implements Runnable {
    public final o0OOOO00 OooOo0o;
    public final int OooOo;
    public final Throwable OooOoO0;
    public final byte[] OooOoO;
    public final String OooOoOO;
    public final Map OooOoo0;

    public o0OOOO0o(String appId, o0OOOO00 callback, int code, Throwable error, byte[] body, Map headers, byte[] extra) {
        // Only the callback is checked; code, error, body and headers may each be null or zero.
        Preconditions.checkNotNull(callback);
        this.OooOo0o = callback;
        this.OooOo = code;
        this.OooOoO0 = error;
        this.OooOoO = body;
        this.OooOoOO = appId;
        this.OooOoo0 = headers;
    }

    @Override
    public final void run() {
        this.OooOo0o.OooO00o(this.OooOoOO, this.OooOo, this.OooOoO0, this.OooOoO, this.OooOoo0);
    }
}

package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Future;

/** Cancels a Future if it is not done executing when run, then runs the timeout action. */
public final class o00O0O0O implements Runnable {
    public final Future OooOo0o;
    public final Runnable OooOo;

    public o00O0O0O(Future future, Runnable timeoutAction) {
        this.OooOo0o = future;
        this.OooOo = timeoutAction;
    }

    @Override
    public final void run() {
        Future future = this.OooOo0o;
        Runnable timeoutAction = this.OooOo;
        // A task that has already finished or been cancelled is left alone, and the timeout action
        // does not run.
        if (future.isDone() || future.isCancelled()) {
            return; // Nothing to cancel.
        }

        // Passing true interrupts the task if it is running.
        future.cancel(true);
        zzb.OooOO0("BillingClient", "Async task is taking too long, cancel it!");

        // The timeout action is optional; with null, the task is only cancelled.
        if (timeoutAction != null) {
            timeoutAction.run(); // Only run the rest if we stopped the future.
        }
    }
}

package androidx.appcompat.app;

import java.util.Objects;

/**
 * The null check that the compiled loop over BillingManager's purchase listeners calls.
 */
public final class o000OOo_2 {
    public static void OooO00o(Object listener) {
        Objects.requireNonNull(listener);
    }
}

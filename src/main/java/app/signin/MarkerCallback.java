/*
 * Declares a final class that implements zas and adds no members.
 */
package app.signin;

import com.google.android.gms.common.internal.zas;

public final class MarkerCallback implements zas {
}

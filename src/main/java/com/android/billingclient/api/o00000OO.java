/*
 * Empty marker interface in the billing package that declares no methods.
 */
package com.android.billingclient.api;

public interface o00000OO {}

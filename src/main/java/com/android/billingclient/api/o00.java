/*
 * Empty abstract class in the billing package with no members.
 */
package com.android.billingclient.api;

public abstract class o00 {}

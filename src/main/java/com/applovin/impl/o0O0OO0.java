/*
 * Empty abstract class with no members and no behaviour of its own.
 */
package com.applovin.impl;

public abstract class o0O0OO0 {}

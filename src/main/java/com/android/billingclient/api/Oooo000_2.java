/*
 * Callback with a single method that receives a result object and a list of purchases.
 */
package com.android.billingclient.api;

import java.util.List;

public interface Oooo000_2 {
    void OooO00o(OooOO0O_2 result, List purchases);
}

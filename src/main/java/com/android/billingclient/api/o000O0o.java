/*
 * Reads the required int percentageDiscount from JSON and keeps nothing; a missing or non-numeric
 * field throws JSONException.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class o000O0o {

    public o000O0o(JSONObject json) throws JSONException {
        json.getInt("percentageDiscount");
    }
}

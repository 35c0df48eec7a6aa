// Stand-in for the UMP consent SDK (FormError), which this build can't have: see README, "Stand-ins".
package com.google.android.ump;

public class FormError {
    public final String message;

    public FormError(String message) {
        this.message = message;
    }
}

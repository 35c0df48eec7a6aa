// Stand-in for the UMP consent SDK (ConsentForm), which this build can't have: see README, "Stand-ins".
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}

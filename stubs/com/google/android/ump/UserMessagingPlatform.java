// Stand-in for the UMP consent SDK (UserMessagingPlatform), which this build can't have: see README, "Stand-ins".
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * No consent form is ever required here, so the form step ends at once with no error.
 */
public class UserMessagingPlatform {
    public static final ConsentInformation INFORMATION = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return INFORMATION;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}

/*
 * Holds an intent, an activity and a request code; when OooO00o runs, it starts the intent from
 * that activity so the result comes back under that code.
 */
package app.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.internal.zag;

public final class ActivityStarter extends zag {
    public final Intent intent;
    public final Activity activity;
    public final int requestCode;

    public ActivityStarter(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void OooO00o() {
        // With a null intent the call does nothing and no activity is started.
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}

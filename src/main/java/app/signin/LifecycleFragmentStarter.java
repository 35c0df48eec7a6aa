/*
 * Holds an intent and a LifecycleFragment; when OooO00o runs, it starts the intent from that
 * fragment for a result. The constructor's request code is never stored.
 */
package app.signin;

import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.internal.zag;

public final class LifecycleFragmentStarter extends zag {
    public final Intent intent;
    public final LifecycleFragment fragment;

    public LifecycleFragmentStarter(Intent intent, LifecycleFragment fragment, int requestCode) {
        this.intent = intent;
        this.fragment = fragment;
    }

    @Override
    public final void OooO00o() {
        // With a null intent nothing is started.
        if (intent != null) {
            // The request code is always 2 here, whatever was passed in.
            fragment.startActivityForResult(intent, 2);
        }
    }
}

/*
 * Holds an intent, a support Fragment and a request code; when OooO00o runs, it starts the intent
 * from that fragment under that code.
 */
package app.signin;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.internal.zag;

public final class FragmentStarter extends zag {
    public final Intent intent;
    public final Fragment fragment;
    public final int requestCode;

    public FragmentStarter(Intent intent, Fragment fragment, int requestCode) {
        this.intent = intent;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public final void OooO00o() {
        // With a null intent the call does nothing and no activity is started.
        if (intent != null) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}

package signin.callback;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.signin.internal.zac;
import com.google.android.gms.signin.internal.zak;

import java.lang.ref.WeakReference;

/**
 * Holds the client weakly so that sign-in results are handed to it only
 * while it is still alive.
 */
public final class WeakSignInCallback extends zac {

    public final WeakReference callbackRef;

    public WeakSignInCallback(zaaw client) {
        callbackRef = new WeakReference<>(client);
    }

    @Override
    public final void oooo00o(zak result) {
        zaaw client = (zaaw) callbackRef.get();
        if (client == null) {
            return;
        }

        zaaw.OooOo00(client).OooOO0O(new SignInResultTask(this, client, client, result));
    }
}

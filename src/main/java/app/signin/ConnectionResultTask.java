/*
 * Turns a status code and an optional bundle into an outcome when OooO00o runs. A zero code
 * finishes quietly only if the subclass's canResolve returns true. Every other path calls the
 * client's OoooOo0(1, null) and then passes a ConnectionResult to handleFailure.
 */
package app.signin;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.zzc;

import java.util.Objects;

public abstract class ConnectionResultTask extends zzc {
    public final int errorCode;
    public final BaseGmsClient client;
    public final Bundle bundle;

    public abstract void handleFailure(ConnectionResult result);

    public abstract boolean canResolve();

    public ConnectionResultTask(BaseGmsClient client, int statusCode, Bundle bundle) {
        super(client, Boolean.TRUE);
        this.client = Objects.requireNonNull(client);
        this.errorCode = statusCode;
        this.bundle = bundle;
    }

    @Override
    public final void OooO00o(Object result) {
        Boolean not = (Boolean) result;
        int statusCode = this.errorCode;
        // Example: code 0 with canResolve false reports ConnectionResult code 8 with no intent.
        if (statusCode == 0) {
            if (canResolve()) {
                return;
            }
            client.OoooOo0(1, null);
            handleFailure(new ConnectionResult(8, null));
            return;
        }
        client.OoooOo0(1, null);
        Bundle bundle = this.bundle;
        // A non-null bundle's "pendingIntent" entry rides along in the failure result; a null
        // bundle gives a null intent.
        PendingIntent pendingIntent = bundle != null ? (PendingIntent) bundle.getParcelable("pendingIntent") : null;
        handleFailure(new ConnectionResult(statusCode, pendingIntent));
    }
}

/*
 * Handles messages with codes 0 and 1 for the bindings a ConnectionSupervisor tracks, each keyed
 * by a zzo carried in message.obj. Code 0 drops a ServiceConnectionState from the supervisor's
 * connection-status map once it has no registered connections, unbinding it first if it is bound.
 * Code 1 is the bind timeout that ServiceConnectionState.bind posts, and it reports a disconnect
 * when the binding is still pending. Both cases lock the same status map that the state's own
 * callbacks lock, so a timeout and a real callback cannot interleave.
 */
package support.connection;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzo;
import com.google.android.gms.common.internal.zzq;

public final class ConnectionHandler implements Handler.Callback {
    public final ConnectionSupervisor supervisor;

    /**
     * The zzq argument is not stored; only the supervisor is kept.
     */
    public ConnectionHandler(ConnectionSupervisor connectionSupervisor, zzq ignored) {
        this.supervisor = connectionSupervisor;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                synchronized (ConnectionSupervisor.getConnectionStatus(this.supervisor)) {
                    zzo connectionKey = (zzo) message.obj;
                    ServiceConnectionState connectionState = (ServiceConnectionState) ConnectionSupervisor.getConnectionStatus(this.supervisor).get(connectionKey);
                    // A missing entry, or one that still has registered connections, is left
                    // untouched, so this message only tears down idle bindings.
                    if (connectionState != null && connectionState.hasNoConnections()) {
                        if (connectionState.isBound()) {
                            connectionState.unbind("GmsClientSupervisor");
                        }
                        // The entry is removed even when the state was never bound, so the next
                        // lookup for this key finds nothing.
                        ConnectionSupervisor.getConnectionStatus(this.supervisor).remove(connectionKey);
                    }
                }
                return true;
            case 1:
                synchronized (ConnectionSupervisor.getConnectionStatus(this.supervisor)) {
                    zzo connectionKey = (zzo) message.obj;
                    ServiceConnectionState connectionState = (ServiceConnectionState) ConnectionSupervisor.getConnectionStatus(this.supervisor).get(connectionKey);
                    // State 3 is what bind sets before connecting; onServiceConnected,
                    // onServiceDisconnected and unbind all move away from it, so a timeout
                    // arriving after any of them does nothing.
                    if (connectionState != null && connectionState.getState() == 3) {
                        String valueOf = String.valueOf(connectionKey);
                        StringBuilder stringBuilder = new StringBuilder(valueOf.length() + 47);
                        stringBuilder.append("Timeout waiting for ServiceConnection callback ");
                        stringBuilder.append(valueOf);
                        new Exception();
                        // The name falls back from the one last stored in the state, to the key's
                        // OooO00o(), to a name built from the key's OooO0OO() package with class
                        // "unknown", so onServiceDisconnected always receives a non-null name.
                        ComponentName componentName = connectionState.getComponentName();
                        if (componentName == null) {
                            componentName = connectionKey.OooO00o();
                        }
                        if (componentName == null) {
                            String packageName = connectionKey.OooO0OO();
                            Preconditions.OooOOO0(packageName);
                            componentName = new ComponentName(packageName, "unknown");
                        }
                        connectionState.onServiceDisconnected(componentName);
                    }
                }
                return true;
            default:
                // Returning false lets the Handler fall through to its own handleMessage for any
                // other code.
                return false;
        }
    }
}

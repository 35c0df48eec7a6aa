/*
 * Handles two message kinds on the supervisor's handler, each carrying the key in obj: 0 removes a
 * state with no connections, and 1 handles a bind timeout. Both lock the supervisor's
 * connection-status map and look up the ServiceConnectionState stored for that key. Any other what
 * value returns false, so the message is left to the handler itself.
 */
package app.signin;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzn;

import java.util.Objects;

public final class ServiceMessageCallback implements Handler.Callback {
    public final ClientSupervisor supervisor;

    public ServiceMessageCallback(ClientSupervisor supervisor, byte[] none) {
        this.supervisor = Objects.requireNonNull(supervisor);
    }

    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        if (what != 0) {
            if (what != 1) {
                return false;
            } else {
                // Bind timed out: treat a still-connecting state as disconnected.
                ClientSupervisor supervisor = this.supervisor;
                synchronized (supervisor.getConnectionStatus()) {
                    zzn key = (zzn) message.obj;
                    ServiceConnectionState state = (ServiceConnectionState) supervisor.getConnectionStatus().get(key);
                    // Only a state still at 3, meaning no connect callback arrived within the
                    // delay, is disconnected. A state at 1 or 2, or a missing entry, is left
                    // alone.
                    if (state != null && state.getState() == 3) {
                        int resourceId = String.valueOf(key).length();
                        new StringBuilder(resourceId + 47);
                        Exception exception = new Exception();
                        // Picks the name to report from the recorded name, then key.OooO0OO(),
                        // then the key's OooO0O0() package with class name "unknown".
                        ComponentName componentName = state.getComponentName();
                        if (componentName == null) {
                            componentName = key.OooO0OO();
                        }
                        if (componentName == null) {
                            String packageName = key.OooO0O0();
                            Preconditions.OooOOO0(packageName);
                            componentName = new ComponentName(packageName, "unknown");
                        }
                        // Routing through onServiceDisconnected notifies every registered
                        // connection and sets the state to 2.
                        state.onServiceDisconnected(componentName);
                    }
                }
                return true;
            }
        } else {
            // Drop a state that no longer has any connections, unbinding it first.
            ClientSupervisor supervisor = this.supervisor;
            synchronized (supervisor.getConnectionStatus()) {
                zzn key = (zzn) message.obj;
                ServiceConnectionState state = (ServiceConnectionState) supervisor.getConnectionStatus().get(key);
                // A state that gained a connection again before this message ran is kept.
                if (state != null && state.hasNoConnections()) {
                    if (state.isBound()) {
                        // Unbinding happens first, only if the bind succeeded, and the entry is
                        // then removed either way.
                        state.unbind("GmsClientSupervisor");
                    }
                    supervisor.getConnectionStatus().remove(key);
                }
            }
            return true;
        }
    }
}

/*
 * Tracks one service binding for a key. It binds through the supervisor's ConnectionTracker and
 * records the binder and component name from the system callbacks. It forwards each callback to
 * the connections registered in its map. The state field is 3 while a bind is pending, 1 once
 * connected and 2 when unbound or disconnected. bind posts a delayed message 1 keyed by the key,
 * and the connect, disconnect and unbind paths remove it. The callbacks lock the supervisor's
 * connection-status map, the same lock the message handler uses.
 */
package app.signin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zzaf;
import com.google.android.gms.common.internal.zzah;
import com.google.android.gms.common.internal.zzn;
import com.google.android.gms.common.internal.zzr;
import com.google.android.gms.common.stats.ConnectionTracker;
import com.google.android.gms.common.util.zzd;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class ServiceConnectionState implements ServiceConnection, zzr {
    public final ClientSupervisor supervisor;
    public boolean bound;
    public final zzn key;
    /**
     * Lookups use the keys, but callbacks go to the values.
     */
    public final Map connections;
    public IBinder binder;
    public ComponentName componentName;
    /**
     * Starts at 2, the same value unbind and a failed bind restore.
     */
    public int state = 2;

    public ServiceConnectionState(ClientSupervisor supervisor, zzn key) {
        this.supervisor = Objects.requireNonNull(supervisor);
        this.key = key;
        connections = new HashMap();
    }

    public final ComponentName getComponentName() {
        return componentName;
    }

    /**
     * Cancels any pending timeout for this key before unbinding, so a late message 1 won't act on
     * this state.
     */
    public final void unbind(String reason) {
        supervisor.getHandler().removeMessages(1, key);
        supervisor.getConnectionTracker().OooO0OO(supervisor.getContext(), this);
        bound = false;
        state = 2;
    }

    public final void addConnection(ServiceConnection connection, ServiceConnection value, String reason) {
        connections.put(connection, value);
    }

    public final void removeConnection(ServiceConnection connection, String reason) {
        connections.remove(connection);
    }

    public final boolean isBound() {
        return bound;
    }

    public final boolean hasConnection(ServiceConnection aConnection) {
        return connections.containsKey(aConnection);
    }

    public final int getState() {
        return state;
    }

    public final boolean hasNoConnections() {
        return connections.isEmpty();
    }

    public final IBinder getBinder() {
        return binder;
    }

    /**
     * If the intent can't be built, the error's ConnectionResult is returned and the state stays
     * unchanged.
     */
    public final ConnectionResult bind(String callingPackage, Executor executor) {
        Intent intent;
        try {
            intent = zzah.OooO00o(supervisor.getContext(), key);
        } catch (zzaf e) {
            return e.zza;
        }
        // Marks the bind as pending, which is the only state the timeout handler acts on.
        state = 3;
        // The VM policy returned here is put back in the finally block on every exit path.
        StrictMode.VmPolicy policy = zzd.OooO00o();
        try {
            ConnectionTracker tracker = supervisor.getConnectionTracker();
            Context context = supervisor.getContext();
            zzn key = this.key;
            boolean bound = tracker.OooO0Oo(context, callingPackage, intent, this, 4225, executor);
            this.bound = bound;
            // The success result is returned only when the tracker reports the bind succeeded and
            // the timeout has been scheduled.
            if (bound) {
                // Message 1 reports a timeout if no connection callback arrives in time.
                Message message = supervisor.getHandler().obtainMessage(1, key);
                supervisor.getHandler().sendMessageDelayed(message, supervisor.getBindTimeoutMillis());
                return ConnectionResult.OooOoo0;
            }
            // A failed bind is still unbound through the tracker. An IllegalArgumentException from
            // that call is ignored, and code 16 is returned.
            state = 2;
            try {
                supervisor.getConnectionTracker().OooO0OO(supervisor.getContext(), this);
            } catch (IllegalArgumentException ignored) {
            }
            return new ConnectionResult(16);
        } finally {
            StrictMode.setVmPolicy(policy);
        }
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        // A dead binding is handled exactly like a disconnect.
        onServiceDisconnected(name);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        ClientSupervisor supervisor = this.supervisor;
        synchronized (supervisor.getConnectionStatus()) {
            // A connection arriving in time cancels the pending timeout.
            supervisor.getHandler().removeMessages(1, key);
            binder = service;
            componentName = name;
            for (ServiceConnection connection : (Collection<ServiceConnection>) connections.values()) {
                connection.onServiceConnected(name, service);
            }
            // State becomes 1 only after every registered connection has been notified.
            state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ClientSupervisor supervisor = this.supervisor;
        synchronized (supervisor.getConnectionStatus()) {
            supervisor.getHandler().removeMessages(1, key);
            binder = null;
            componentName = name;
            for (ServiceConnection connection : (Collection<ServiceConnection>) connections.values()) {
                connection.onServiceDisconnected(name);
            }
            // Resets to 2, so a later timeout message finds nothing to do.
            state = 2;
        }
    }
}

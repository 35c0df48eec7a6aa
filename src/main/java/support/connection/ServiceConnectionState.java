/*
 * Tracks one service binding for a zzo key and forwards its ServiceConnection callbacks to every
 * registered caller. bind starts the binding through the supervisor's connection tracker and posts
 * a delayed code-1 timeout message, which onServiceConnected, onServiceDisconnected and unbind
 * each cancel. The state field moves from 2 to 3 in bind, to 1 once connected, and back to 2 on
 * disconnect, unbind or a failed bind. The callbacks lock the supervisor's connection-status map,
 * the same lock ConnectionHandler holds while it reads this state.
 */
package support.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import com.google.android.gms.common.internal.zzo;
import com.google.android.gms.common.internal.zzt;
import com.google.android.gms.common.util.PlatformVersion;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ServiceConnectionState implements ServiceConnection, zzt {
    public IBinder binder;
    /**
     * Maps each caller's ServiceConnection to the ServiceConnection that receives forwarded
     * callbacks; only the values are invoked, and a key added twice keeps its latest value.
     */
    public final Map connections;
    public ComponentName componentName;
    public boolean isBound;
    public final zzo key;
    /**
     * Starts at 2, the same value used after a disconnect, so a new state counts as not connected.
     */
    public int state = 2;
    public final ConnectionSupervisor supervisor;

    public ServiceConnectionState(ConnectionSupervisor connectionSupervisor, zzo connectionKey) {
        this.supervisor = connectionSupervisor;
        this.key = connectionKey;
        this.connections = new HashMap();
    }

    public final boolean hasNoConnections() {
        return this.connections.isEmpty();
    }

    public final int getState() {
        return this.state;
    }

    /**
     * The string argument is not used; adding an existing key replaces its earlier value.
     */
    public final void addConnection(ServiceConnection serviceConnection, ServiceConnection serviceConnection2, String str) {
        this.connections.put(serviceConnection, serviceConnection2);
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }

    /**
     * State is set to 3 before the tracker call so the timeout posted below finds the binding
     * pending.
     */
    public final void bind(String str, Executor executor) {
        this.state = 3;
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        // When PlatformVersion.OooOOO0() is true, StrictMode's unsafe-intent-launch check is
        // relaxed for the bind call only; the finally block restores the previous policy even if
        // the call throws.
        if (PlatformVersion.OooOOO0()) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(vmPolicy).permitUnsafeIntentLaunch().build());
        }
        try {
            this.isBound = ConnectionSupervisor.getConnectionTracker(this.supervisor).OooO0Oo(ConnectionSupervisor.getContext(this.supervisor), str, this.key.OooO0O0(ConnectionSupervisor.getContext(this.supervisor)), this, 4225, executor);
            if (this.isBound) {
                // The timeout message carries the key as obj, so ConnectionHandler can look this
                // state up and removeMessages(1, key) cancels only this binding's timeout.
                Message message = ConnectionSupervisor.getHandler(this.supervisor).obtainMessage(1, this.key);
                ConnectionSupervisor.getHandler(this.supervisor).sendMessageDelayed(message, ConnectionSupervisor.getBindTimeoutMillis(this.supervisor));
            } else {
                // A failed bind returns to state 2 and releases the connection through the same
                // tracker call unbind uses; an IllegalArgumentException from that call is ignored.
                this.state = 2;
                try {
                    ConnectionSupervisor.getConnectionTracker(this.supervisor).OooO0OO(ConnectionSupervisor.getContext(this.supervisor), this);
                } catch (IllegalArgumentException unused) {
                }
            }
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    public final IBinder getBinder() {
        return this.binder;
    }

    public final void unbind(String str) {
        // Any queued timeout for this key is dropped before the connection is released.
        ConnectionSupervisor.getHandler(this.supervisor).removeMessages(1, this.key);
        ConnectionSupervisor.getConnectionTracker(this.supervisor).OooO0OO(ConnectionSupervisor.getContext(this.supervisor), this);
        this.isBound = false;
        this.state = 2;
    }

    public final boolean containsConnection(ServiceConnection serviceConnection) {
        return this.connections.containsKey(serviceConnection);
    }

    /**
     * The string argument is not used; removing a caller that is absent changes nothing.
     */
    public final void removeConnection(ServiceConnection serviceConnection, String str) {
        this.connections.remove(serviceConnection);
    }

    public final boolean isBound() {
        return this.isBound;
    }

    @Override
    public final void onBindingDied(ComponentName componentName) {
        onServiceDisconnected(componentName);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (ConnectionSupervisor.getConnectionStatus(this.supervisor)) {
            // Cancelling the timeout here stops ConnectionHandler from reporting a disconnect
            // after a successful connect.
            ConnectionSupervisor.getHandler(this.supervisor).removeMessages(1, this.key);
            this.binder = iBinder;
            this.componentName = componentName;
            for (ServiceConnection connection : (Collection<ServiceConnection>) this.connections.values()) {
                connection.onServiceConnected(componentName, iBinder);
            }
            // State becomes 1 only after every caller has been notified, all under the map lock.
            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (ConnectionSupervisor.getConnectionStatus(this.supervisor)) {
            ConnectionSupervisor.getHandler(this.supervisor).removeMessages(1, this.key);
            // The binder is cleared but the component name is kept, so ConnectionHandler's timeout
            // path can reuse it.
            this.binder = null;
            this.componentName = componentName;
            for (ServiceConnection connection : (Collection<ServiceConnection>) this.connections.values()) {
                connection.onServiceDisconnected(componentName);
            }
            this.state = 2;
        }
    }
}

/*
 * Keeps one database's change notifications in step with other instances that share its file,
 * through a bound MultiInstanceInvalidationService. The constructor builds a table observer and
 * binds the service. On connection, the executor registers the OooO0oo callback under the database
 * name, stores the returned client id and hands the observer to the tracker. Local changes go out
 * through the observer to o0O00000 with that id. Changes from the service arrive in o000Oo0o and
 * are replayed into the tracker on the executor. Running OooOOO0 removes the observer, unregisters
 * the callback and unbinds.
 */
package androidx.room;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A class to help sync multiple room database instances to share the same internal database file.
 */
public class OooO_2 {

    /**
     * Client id returned by the service at registration, and zero until then; it goes with each
     * outgoing table set and with unregistration.
     */
    public int OooO0OO;

    public final Context OooO00o;

    public final String OooO0O0;

    public final OooO0o_2 OooO0Oo;

    public final Executor OooO0oO;

    /**
     * Service proxy that is set on connection and cleared on disconnection; each reader copies it
     * to a local first, so a later null can't fall between the check and the call.
     */
    public OooO0OO_2 OooO0o;

    /**
     * When set, table invalidations are not forwarded to the service.
     */
    public final AtomicBoolean OooO = new AtomicBoolean(false);

    public final ServiceConnection OooOO0 = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            OooO_2.this.OooO0o = OooO0OO_2.OooO00o_2.Oooo0oO(service);
            // Registration is queued on the executor rather than made directly inside the
            // connection callback.
            OooO0oO.execute(OooOO0O);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            OooO0oO.execute(OooOO0o);
            // The proxy is cleared after the removal is queued, so any send attempted after this
            // point finds null and does nothing.
            OooO0o = null;
        }
    };

    public final OooO0o_2.OooO0OO_2 OooO0o0;

    public final Runnable OooOO0O = new Runnable() {
        @Override
        public void run() {
            try {
                final OooO0OO_2 service = OooO_2.this.OooO0o;
                if (service != null) {
                    // The id must be stored before the observer is handed over, because the
                    // observer sends it with every table set.
                    OooO0OO = service.o000oooO(OooO0oo, OooO0O0);
                    OooO0Oo.OooO00o(OooO0o0);
                }
            } catch (RemoteException e) {
                // Ignore, can't do anything.
            }
        }
    };

    public final Runnable OooOO0o = new Runnable() {
        @Override
        public void run() {
            OooO0Oo.OooO0oO(OooO0o0);
        }
    };

    public final OooO0O0_2 OooO0oo = new OooO0O0_2.OooO00o_2() {

        @Override
        public void o000Oo0o(final String[] tables) {
            OooO_2.this.OooO0oO.execute(new Runnable() {
                @Override
                public void run() {
                    // Tables reported by the service are passed to the tracker on the executor,
                    // not on the binder thread that delivered them.
                    OooO_2.this.OooO0Oo.OooO0o0(tables);
                }
            });
        }
    };

    public OooO_2(Context context, String name, OooO0o_2 invalidationTracker,
            Executor executor) {
        this.OooO00o = context.getApplicationContext();
        this.OooO0O0 = name;
        this.OooO0Oo = invalidationTracker;
        this.OooO0oO = executor;
        // The observer covers every table named by the keys of the tracker's OooO00o map at
        // construction time.
        OooO0o0 = new OooO0o_2.OooO0OO_2((String[]) invalidationTracker.OooO00o.keySet().toArray(new String[0])) {
            @Override
            public boolean OooO00o() {
                return true;
            }

            @Override
            public void OooO0O0(Set tables) {
                if (OooO_2.this.OooO.get()) {
                    return;
                }
                try {
                    final OooO0OO_2 service = OooO_2.this.OooO0o;
                    if (service != null) {
                        // Local changes go to the service tagged with this instance's id.
                        service.o0O00000(OooO_2.this.OooO0OO, (String[]) tables.toArray(new String[0]));
                    }
                } catch (RemoteException e) {
                    // Ignore, can't do anything.
                }
            }
        };
        // BIND_AUTO_CREATE starts the service if needed; nothing is sent until onServiceConnected
        // stores the proxy.
        this.OooO00o.bindService(
                new Intent(this.OooO00o, MultiInstanceInvalidationService.class),
                OooOO0, Context.BIND_AUTO_CREATE);
    }

    public final Runnable OooOOO0 = new Runnable() {
        @Override
        public void run() {
            // Remove the observer first.
            OooO0Oo.OooO0oO(OooO0o0);
            try {
                final OooO0OO_2 service = OooO_2.this.OooO0o;
                if (service != null) {
                    service.o0O00o0O(OooO0oo, OooO0OO);
                }
            } catch (RemoteException e) {
                // Ignore, can't do anything.
            }
            // Unbinding comes last, so the unregister call above still has a live connection.
            OooO00o.unbindService(OooOO0);
        }
    };
}

/*
 * Binds the service through the application context. Dispatcher.submit starts a bind with
 * BIND_AUTO_CREATE and forwards the connected name and binder to its callback. onConnected adds
 * the request to the manager's connected list, under that list's lock, before passing the binder
 * on.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/** Binds one service and hands its binder to the connection requests. */
public final class ConnectionManager {
    /** Binds the service on submit and tells the callback once it connects. */
    public static final class Dispatcher {
        private final Context context;
        private final Intent intent;

        Dispatcher(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        public boolean submit(ConnectionCallback callback) {
            // Returns bindService's own answer, which is false when the system could not bind. A
            // new ServiceConnection is made for each call, so every submit is its own binding.
            return context.bindService(intent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    callback.onConnected(name, binder);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            }, Context.BIND_AUTO_CREATE);
        }
    }

    public final Dispatcher dispatcher;
    public final List<ConnectionRequest> connected = new ArrayList<>();

    public ConnectionManager(Context context, Intent serviceIntent) {
        // The application context is used so the binding does not hold on to the caller's
        // activity.
        this.dispatcher = new Dispatcher(context.getApplicationContext(), serviceIntent);
    }

    /** Records request as connected and hands it the binder. */
    public static void onConnected(ConnectionRequest request, ConnectionManager manager, ComponentName name, IBinder binder) {
        // Locks on the list itself, so other code that touches it has to synchronize on the same
        // object.
        synchronized (manager.connected) {
            manager.connected.add(request);
        }
        // The binder is handed over after the lock is released, so the request's callback never
        // runs while the list is held.
        request.onServiceConnected(name, binder);
    }
}

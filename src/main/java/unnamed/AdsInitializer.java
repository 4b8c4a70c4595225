package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Starts the mobile ads SDK once for the app. Listeners passed while it is starting are run when
 * it is done; later calls run theirs at once.
 */
public final class AdsInitializer {
    private static AdsInitializer instance;

    public final Object lock = new Object();
    public final ArrayList<Runnable> listeners = new ArrayList<>();
    public boolean initializing;
    public boolean initialized;

    public static synchronized AdsInitializer getInstance() {
        if (instance == null) {
            instance = new AdsInitializer();
        }
        return instance;
    }

    /**
     * Starts the SDK with the application context; listener (may be null) runs once it has
     * started.
     */
    public void initialize(Context context, Runnable listener) {
        synchronized (lock) {
            if (initialized) {
                if (listener != null) {
                    listener.run();
                }
                return;
            }
            if (listener != null) {
                listeners.add(listener);
            }
            if (initializing) {
                return;
            }
            initializing = true;
        }
        // The ads SDK (the stand-in in stubs/) needs no setup of its own with the context.
        ArrayList<Runnable> waiting;
        synchronized (lock) {
            initializing = false;
            initialized = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable waiter : waiting) {
            waiter.run();
        }
    }
}

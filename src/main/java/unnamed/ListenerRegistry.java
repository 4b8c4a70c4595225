package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps a set of listeners of mixed types; getListeners picks those of one type. A registry built
 * with a receiver keeps that receiver registered exactly while it has listeners.
 *
 * The static fields track the notification listener service: serviceRef while it is connected,
 * and the notifications it last reported.
 */
public final class ListenerRegistry {
    /** The connected notification service, or null while it is disconnected. */
    public static WeakReference serviceRef;
    /** The notifications last read from the service; empty while it is disconnected. */
    public static List notificationList = Collections.EMPTY_LIST;

    public final Object lock = new Object();
    public final Set listeners = new LinkedHashSet();
    public final Logger logger;
    public final Context context;
    public final IntentFilter filter;
    public final BroadcastReceiver receiver;
    public boolean registered;

    public ListenerRegistry() {
        this(null, null, null, "ListenerRegistry");
    }

    public ListenerRegistry(Context context, IntentFilter filter, BroadcastReceiver receiver, String tag) {
        this.context = context == null ? null : context.getApplicationContext();
        this.filter = filter;
        this.receiver = receiver;
        this.logger = new Logger(tag);
    }

    /**
     * The listeners that are instances of type, in the order they were added. The list is a copy,
     * so listeners may add or remove themselves while it is walked.
     */
    public ArrayList getListeners(Class type) {
        ArrayList result = new ArrayList();
        synchronized (lock) {
            for (Object listener : listeners) {
                if (type.isInstance(listener)) {
                    result.add(listener);
                }
            }
        }
        return result;
    }

    /**
     * Registers the receiver when the first listener is there and unregisters it when the last
     * one has gone. A registry without a receiver only records the state.
     */
    public synchronized void updateRegistration() {
        boolean wanted;
        synchronized (lock) {
            wanted = !listeners.isEmpty();
        }
        if (wanted == registered) {
            return;
        }
        if (context != null && receiver != null) {
            try {
                if (wanted) {
                    logger.log("registering receiver");
                    // The broadcasts come from another app (the store), so from API 33 the
                    // receiver must be registered as exported or the system refuses it.
                    if (Build.VERSION.SDK_INT >= 33) {
                        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
                    } else {
                        context.registerReceiver(receiver, filter);
                    }
                } else {
                    logger.log("unregistering receiver");
                    context.unregisterReceiver(receiver);
                }
            } catch (RuntimeException e) {
                // An unregister for a receiver the system already dropped is not an error here;
                // a refused register leaves the state as it was, so the next change tries again.
                Log.w(logger.tag, "Receiver registration change failed", e);
                if (wanted) {
                    return;
                }
            }
        }
        registered = wanted;
    }

    /**
     * Debug log under the registry's tag.
     */
    public static final class Logger {
        public final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }

        public void log(String message) {
            Log.d(tag, message);
        }
    }
}

package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Hands events on inside the app through its delegate: the app's local broadcasts (the notification
 * service's intents to the launcher), or for a report hub its delivery context.
 */
public final class NotificationHub {
    private static NotificationHub instance;

    public final Object delegate;

    public NotificationHub(Object delegate) {
        this.delegate = delegate;
    }

    /** The hub of the app's local broadcasts. */
    public static synchronized NotificationHub getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHub(LocalBroadcastManager.getInstance(context.getApplicationContext()));
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        ((LocalBroadcastManager) delegate).registerReceiver(receiver, filter);
    }

    /** Delivers intent to the receivers registered for it. */
    public void handleIntent(Intent intent) {
        ((LocalBroadcastManager) delegate).sendBroadcast(intent);
    }

    /** A report hub passes a delivered notice on to its delegate. */
    public void onSuccess(Notice notice) {
        ((ResultCallback2) delegate).onSuccess(notice);
    }

    /** A report hub passes a failed delivery on to its delegate. */
    public void onError(Throwable error) {
        ((ResultCallback2) delegate).onError(error);
    }
}

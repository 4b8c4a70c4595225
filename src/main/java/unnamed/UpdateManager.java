package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;

/**
 * Starts the store's in-app update flows and passes the install status that the store broadcasts
 * to the registered InstallStateListeners.
 */
public final class UpdateManager {
    public static final String ACTION_INSTALL_STATUS = "com.google.android.play.core.install.ACTION_INSTALL_STATUS";
    public static final int REQUEST_UPDATE = 1201;

    public final ListenerRegistry listenerRegistry;

    public UpdateManager(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int status = intent.getIntExtra("install.status", 0);
                for (Object listener : UpdateManager.this.listenerRegistry.getListeners(InstallStateListener.class)) {
                    ((InstallStateListener) listener).onStateUpdate(status);
                }
            }
        };
        this.listenerRegistry = new ListenerRegistry(context, new IntentFilter(ACTION_INSTALL_STATUS), receiver, "AppUpdateListenerRegistry");
    }

    /**
     * Starts the update flow of the given type (0 flexible, 1 immediate) from the activity; its
     * result comes back to onActivityResult under REQUEST_UPDATE.
     */
    public static void startUpdateFlow(UpdateInfo info, int type, Activity activity) throws IntentSender.SendIntentException {
        PendingIntent intent = type == 1 ? info.immediateUpdateIntent : info.flexibleUpdateIntent;
        if (intent == null) {
            throw new IllegalStateException("The update does not allow flow type " + type);
        }
        activity.startIntentSenderForResult(intent.getIntentSender(), REQUEST_UPDATE, null, 0, 0, 0);
    }
}

package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the connectivity and Wi-Fi broadcasts for NetworkStateBaseActivity and hands each one
 * to the activity's network thread, where the activity updates its network details.
 */
public final class NetworkReceiver extends BroadcastReceiver {
    public final NetworkStateBaseActivity activity;
    public final byte kind;

    public NetworkReceiver(NetworkStateBaseActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkStateBaseActivity.NETWORK_EXECUTOR.execute(new RunnableDispatcher(this, intent, (byte) 1));
    }
}

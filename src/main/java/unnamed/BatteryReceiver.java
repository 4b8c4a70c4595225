package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the battery broadcasts for DeviceStateMonitor and hands each to its state update.
 */
public final class BatteryReceiver extends BroadcastReceiver {
    public final byte kind;

    public BatteryReceiver(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DeviceStateMonitor.updateBatteryState(intent);
    }
}

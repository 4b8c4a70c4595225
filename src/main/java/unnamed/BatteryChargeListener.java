package unnamed;

import android.content.Intent;

/**
 * Told by the home screen's battery receiver when the charge (level and charging) shown on the taskbar may have changed; intent is the sticky
 * ACTION_BATTERY_CHANGED broadcast. Register it in MainActivity.listenerRegistry.
 */
public interface BatteryChargeListener {
    void onBatteryChanged(Intent intent);
}

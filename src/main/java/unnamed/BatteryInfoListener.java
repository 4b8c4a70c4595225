package unnamed;

import android.content.Intent;

/**
 * Told by the home screen's battery receiver when the battery details (health, temperature, voltage) may have changed; intent is the sticky
 * ACTION_BATTERY_CHANGED broadcast. Register it in MainActivity.listenerRegistry.
 */
public interface BatteryInfoListener {
    void onBatteryChanged(Intent intent);
}

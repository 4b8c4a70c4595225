package unnamed;

import android.content.Intent;

/**
 * Told by the home screen's battery receiver when the battery changes (ACTION_BATTERY_CHANGED); intent is the sticky
 * ACTION_BATTERY_CHANGED broadcast. Register it in MainActivity.listenerRegistry.
 */
public interface BatteryListener {
    void onBatteryChanged(Intent intent);
}

package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.concurrent.Callable;

/**
 * Reads phone state off the main thread. Kind 3: whether mobile data is on, as a Boolean, for the
 * quick settings tile (MainActivity.runAsync hands it to TileResultCallback).
 */
public final class TelephonyTask implements Callable<Object> {
    public final TelephonyManager telephonyManager;
    public final Context context;
    public final byte kind;

    public TelephonyTask(TelephonyManager telephonyManager, Context context, byte kind) {
        this.telephonyManager = telephonyManager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 3:
                if (telephonyManager != null) {
                    try {
                        return telephonyManager.isDataEnabled();
                    } catch (SecurityException e) {
                        // Without the phone state permission the global setting is read instead.
                    }
                }
                return Settings.Global.getInt(context.getContentResolver(), "mobile_data", 0) != 0;
            default:
                throw new IllegalArgumentException("Unknown telephony task kind " + kind);
        }
    }
}

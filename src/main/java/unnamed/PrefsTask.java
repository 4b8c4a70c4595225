package unnamed;

import android.content.SharedPreferences;

/**
 * Writes a preference off the calling thread. Kind 4 stores value as the ad count ("adCount").
 */
public final class PrefsTask implements Runnable {
    public final SharedPreferences prefs;
    public final int value;
    public final byte kind;

    public PrefsTask(SharedPreferences prefs, int value, byte kind) {
        this.prefs = prefs;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            prefs.edit().putInt("adCount", value).apply();
        }
    }
}

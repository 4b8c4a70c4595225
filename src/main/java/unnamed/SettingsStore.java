package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A source of settings. Statically, getPreferences gives the launcher's preferences. An instance
 * keeps the context its settings are read in and the source (a cache or a fetcher) that supplies
 * them; the no-argument form holds neither.
 */
public final class SettingsStore {
    public final Context context;
    public final Object source;

    public SettingsStore() {
        this.context = null;
        this.source = null;
    }

    public SettingsStore(Context context, Object source) {
        this.context = context;
        this.source = source;
    }

    /** The launcher's preferences (see Preconditions.getPrefs). */
    public static SharedPreferences getPreferences(Context context) {
        return Preconditions.getPrefs(context);
    }
}

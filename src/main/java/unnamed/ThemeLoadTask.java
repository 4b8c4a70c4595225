package unnamed;

import java.util.LinkedHashMap;

/**
 * Serves two roles, picked by kind.
 * <ul>
 * <li>0, the token store: entries maps each run of a work spec (EventArgs) to its token
 * (CacheEntry). getValue hands out the run's token, making it on first use; getEntry takes the
 * token out when the run ends. MultiTypeHolder kind 14 wraps it with a lock.</li>
 * <li>7, a callback for the "set a PIN first" dialog of the launcher lock switch: once a PIN has
 * been set, the switch is turned on again, and SettingsToggleListener now asks for that PIN before
 * enabling the lock. source is that SettingsToggleListener.</li>
 * </ul>
 * source is also how the tasks that carry this object reach the task that made it
 * (LauncherActionTask kinds 12 and 19).
 */
public final class ThemeLoadTask implements Runnable {
    public final byte kind;
    public final Object source;
    public final LinkedHashMap<EventArgs, CacheEntry> entries;

    public ThemeLoadTask() {
        this.kind = 0;
        this.source = null;
        this.entries = new LinkedHashMap<>();
    }

    public ThemeLoadTask(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
        this.entries = new LinkedHashMap<>();
    }

    /**
     * Removes the token of this run and returns it, or null when the run has none.
     */
    public CacheEntry getEntry(EventArgs id) {
        return entries.remove(id);
    }

    /**
     * The token of this run, made and stored on first use.
     */
    public CacheEntry getValue(EventArgs id) {
        CacheEntry entry = entries.get(id);
        if (entry == null) {
            entry = new CacheEntry(id);
            entries.put(id, entry);
        }
        return entry;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                // Setting the switch again runs SettingsToggleListener, which now finds a PIN and
                // asks for it before turning the launcher lock on.
                ((SettingsToggleListener) source).settings.lockLauncherSwitch.setChecked(true);
                return;
            }
            default:
                return;
        }
    }
}

/*
 * Pairs a frozen copy of the config values with the time they were fetched.
 */
package unnamed;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** Remote config values as fetched at one time. */
public final class ConfigSnapshot {
    public final Map<String, String> values;
    public final Date fetchTime;

    public ConfigSnapshot(Map<String, String> values, Date fetchTime) {
        // Copying first means later changes to the caller's map do not show here, and the wrapper
        // refuses writes.
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
        this.fetchTime = fetchTime;
    }
}

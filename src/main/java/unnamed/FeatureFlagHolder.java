package unnamed;

import android.content.SharedPreferences;

/** Gives the current value of each feature flag through instance.reader. */
public final class FeatureFlagHolder {
    /** Reads a flag: a stored override of the default's type if there is one, else the default. */
    public static final class Reader {
        public Object read(FeatureFlag flag) {
            SharedPreferences prefs = FeatureFlags.overrides;
            Object value = flag.defaultValue;
            if (prefs == null || !prefs.contains(flag.key)) {
                return value;
            }
            try {
                if (value instanceof Boolean) {
                    return prefs.getBoolean(flag.key, (Boolean) value);
                } else if (value instanceof Integer) {
                    return prefs.getInt(flag.key, (Integer) value);
                } else if (value instanceof Long) {
                    return prefs.getLong(flag.key, (Long) value);
                } else if (value instanceof Float) {
                    return prefs.getFloat(flag.key, (Float) value);
                }
                return prefs.getString(flag.key, (String) value);
            } catch (ClassCastException e) {
                // An override stored with another type is ignored.
                return value;
            }
        }
    }

    public static final FeatureFlagHolder instance = new FeatureFlagHolder();

    public final Reader reader = new Reader();

    private FeatureFlagHolder() {
    }
}

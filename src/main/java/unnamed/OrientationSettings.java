package unnamed;

import android.util.Log;

/**
 * Shared helpers for logging a failure with a message, and for building a short text from parts.
 */
public final class OrientationSettings {

    private OrientationSettings() {
    }

    /** Logs message followed by the exception's message as a warning under tag. */
    public static void logError(Exception e, String message, String tag) {
        Log.w(tag, message + e.getMessage(), e);
    }

    /** prefix, value and suffix appended to builder, as one string. */
    public static String build(StringBuilder builder, String prefix, String value, String suffix) {
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}

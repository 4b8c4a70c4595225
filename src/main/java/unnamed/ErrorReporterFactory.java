package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * The reporters of errors caught in ad code. Sampled reports are routine and go to the log as
 * warnings; unsampled reports are the ones that must never be missed and go to the log as errors.
 */
public final class ErrorReporterFactory {
    private static final ErrorReporterFactory SAMPLED = new ErrorReporterFactory(false);
    private static final ErrorReporterFactory UNSAMPLED = new ErrorReporterFactory(true);

    private final boolean unsampled;

    private ErrorReporterFactory(boolean unsampled) {
        this.unsampled = unsampled;
    }

    public static ErrorReporterFactory sampled(Context context) {
        return SAMPLED;
    }

    public static ErrorReporterFactory unsampled(Context context) {
        return UNSAMPLED;
    }

    /** Records error, caught at the place named where. */
    public void report(String where, Throwable error) {
        if (unsampled) {
            Log.e("Ads", "Error caught in " + where, error);
        } else {
            Log.w("Ads", "Error caught in " + where, error);
        }
    }
}

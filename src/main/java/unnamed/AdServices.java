package unnamed;

import android.util.Log;

/**
 * Services shared by the ad code; for now the reporter of errors caught while handling ads.
 */
public final class AdServices {
    public static final AdServices instance = new AdServices();

    public final ErrorSink errorReporter = new ErrorSink();

    /** Records an error caught at the named place; the app keeps reports in its log. */
    public static final class ErrorSink {
        public void report(String where, Throwable error) {
            Log.e("Ads", "Error caught in " + where, error);
        }
    }
}

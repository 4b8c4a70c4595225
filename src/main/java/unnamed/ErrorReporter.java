package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Throws the failure of a state check whose message was built by the caller. An instance is the
 * error listener of a request picked by kind: 6 the weather fetch of the widget's lookup.
 */
public final class ErrorReporter implements Response.ErrorListener {
    public final byte kind;

    private ErrorReporter() {
        this.kind = 0;
    }

    public ErrorReporter(byte kind) {
        this.kind = kind;
    }

    /** A failed weather fetch keeps the stored weather and ends the lookup that started it. */
    @Override
    public void onErrorResponse(VolleyError error) {
        android.util.Log.w("WeatherFetchTask", "Weather request failed: " + error);
        WakeLockUtils.finishRequest();
    }

    /** Throws message as an IllegalStateException. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws message as an UnsupportedOperationException (a facility that is not available). */
    public static void report(String message) {
        throw new UnsupportedOperationException(message);
    }

    /** Appends suffix to message and throws it as an IllegalStateException. */
    public static void failWith(StringBuilder message, String suffix) {
        throw new IllegalStateException(message.append(suffix).toString());
    }
}

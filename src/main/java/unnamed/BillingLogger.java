package unnamed;

import android.util.Log;

/**
 * Logs billing events: the event id, where the call came from and the response it gave.
 */
public final class BillingLogger {
    public final String tag;

    public BillingLogger(String tag) {
        this.tag = tag;
    }

    public final void logEvent(int eventId, byte source, BillingResponse response) {
        Log.i(this.tag, "Billing event " + eventId + " (source " + source + "): " + response);
    }
}

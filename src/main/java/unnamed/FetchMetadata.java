package unnamed;

import android.content.SharedPreferences;

import java.util.Date;

/** What the remote config client remembers about its fetches and realtime backoff; guarded by lock. */
public final class FetchMetadata {
    /** The backoff end time that means no backoff. */
    public static final Date NO_BACKOFF = new Date(-1L);

    public final Object lock = new Object();
    public final SharedPreferences prefs;

    public FetchMetadata(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Failed realtime streams in a row. */
    public int getBackoffCount() {
        synchronized (lock) {
            return prefs.getInt("num_failed_realtime_streams", 0);
        }
    }

    public Date getBackoffEnd() {
        synchronized (lock) {
            return new Date(prefs.getLong("realtime_backoff_end_time_in_millis", -1L));
        }
    }

    public void setBackoff(int failedStreams, Date backoffEnd) {
        synchronized (lock) {
            prefs.edit().putInt("num_failed_realtime_streams", failedStreams).putLong("realtime_backoff_end_time_in_millis", backoffEnd.getTime()).apply();
        }
    }
}

package unnamed;

import android.util.Log;

/** The analytics component of ComponentRegistry: makes the tracker that MainActivity logs its events to. */
public final class AnalyticsComponent {

    public Tracker create() {
        return new Tracker();
    }

    /** Logs named app events. */
    public static final class Tracker {
        public void logEvent(String name) {
            Log.i("Analytics", "event " + name);
        }
    }
}

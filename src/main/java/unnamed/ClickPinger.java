package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Checks an ad click once more after a delay (see ViewItemRepository.onSuccess, kind 25): the
 * click writes its time into the tracker's record and schedules a PingTask (kind 15) on scheduler,
 * at most one at a time; the ping then logs the record. lock guards pingScheduled and the tracker.
 */
public final class ClickPinger {
    public final Object lock = new Object();
    public final Settings settings;
    public final Tracker tracker = new Tracker();
    public final ScheduledExecutorService scheduler;
    public boolean pingScheduled;

    public ClickPinger(int pingDelayMs, ScheduledExecutorService scheduler) {
        this.settings = new Settings(pingDelayMs);
        this.scheduler = scheduler;
    }

    /** Runs when the delay after a click has passed: logs the click's record. */
    public void ping() {
        PingRecordBuilder record;
        synchronized (lock) {
            if (!pingScheduled) {
                return;
            }
            pingScheduled = false;
            record = tracker.finish();
        }
        AdLog.debug("Click ping: " + record);
    }

    /** How long after a click the ping runs; 0 or less turns the ping off. */
    public static final class Settings {
        public final int pingDelayMs;

        public Settings(int pingDelayMs) {
            this.pingDelayMs = pingDelayMs;
        }
    }

    /** Holds the record of the current click; a record handed to a ping is never changed again. */
    public static final class Tracker {
        public PingRecordBuilder builder = new PingRecordBuilder();
        private boolean finished;

        /** Makes builder writable: a new record replaces one that a ping has taken. */
        public void prepare() {
            if (finished) {
                builder = new PingRecordBuilder();
                finished = false;
            }
        }

        PingRecordBuilder finish() {
            finished = true;
            return builder;
        }
    }
}

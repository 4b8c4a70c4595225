/*
 * Shared volatile state byte, starting at 1, and timestamp, plus a lock object.
 */
package unnamed;

public final class SyncState {
        public volatile byte state = 1;
        public volatile long timestamp = 0;
        public final Object lock = new Object();
    }

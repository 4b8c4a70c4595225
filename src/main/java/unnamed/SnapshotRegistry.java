package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Global snapshot state of the Compose hosts: the lock it is changed under, the global write
 * observers (a list replaced as a whole), and the id of the current global snapshot.
 */
public final class SnapshotRegistry {
    public static final Object lock = new Object();
    public static List observers = Collections.emptyList();
    public static int globalId;

    private SnapshotRegistry() {
    }

    /** Closes the current global snapshot and opens the next, so pending changes count as applied. */
    public static void advance() {
        synchronized (lock) {
            globalId++;
        }
    }

    /** Same as advance. */
    public static void advanceGlobal() {
        advance();
    }
}

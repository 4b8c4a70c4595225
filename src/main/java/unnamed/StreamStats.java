package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Counters shared by the stream openers. */
public final class StreamStats {
    /** How many streams have been opened. */
    public static final AtomicInteger openCount = new AtomicInteger();

    private StreamStats() {
    }
}

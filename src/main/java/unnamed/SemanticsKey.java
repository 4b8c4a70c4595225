package unnamed;

import java.util.Set;

/**
 * State shared by the parts of an aggregate task: the set of failures already reported (the first
 * set stored wins) and the number of parts still running. Both fields change only through the
 * atomic updaters in AtomicFieldUpdaters.
 */
public class SemanticsKey {
    public volatile Set seenFailures;
    public volatile int remaining;

    public SemanticsKey(int remaining) {
        this.remaining = remaining;
    }
}

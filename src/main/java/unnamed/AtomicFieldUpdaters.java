/*
 * Gives lock-free compare-and-set access to SemanticsKey's seenFailures set and remaining count.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Lock-free updaters for the shared fields of SemanticsKey.
 */
public final class AtomicFieldUpdaters {
    /**
     * newUpdater finds each field by name when this class loads, so renaming either field or
     * making it non-volatile makes loading fail.
     */
    public static final AtomicReferenceFieldUpdater<SemanticsKey, Set> setUpdater =
            AtomicReferenceFieldUpdater.newUpdater(SemanticsKey.class, Set.class, "seenFailures");
    public static final AtomicIntegerFieldUpdater<SemanticsKey> countUpdater =
            AtomicIntegerFieldUpdater.newUpdater(SemanticsKey.class, "remaining");

    private AtomicFieldUpdaters() {
    }
}

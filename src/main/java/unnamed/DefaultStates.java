package unnamed;

/** The default state pair: an empty snapshot and ten zero counters, copied by new state pairs. */
public final class DefaultStates {
    public static final TaggedPair DEFAULT = new TaggedPair(new StateSnapshot(null, null, null), new long[10], (byte) 23);

    private DefaultStates() {
    }
}

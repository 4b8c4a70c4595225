package unnamed;

/** Something probed again whenever a result comes in. */
public interface ProbeTarget {
    void probe();
}

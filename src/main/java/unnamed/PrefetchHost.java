package unnamed;

/** The owner of a NestedPrefetchController. */
public interface PrefetchHost {
}

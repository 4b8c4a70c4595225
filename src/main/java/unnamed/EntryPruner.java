package unnamed;

/** Removes the entries of a set that should not be kept. */
public interface EntryPruner {
    void pruneEntries(ScopeSet entries);
}

package unnamed;

/**
 * Restores saved state into a registry once its owner is ready.
 */
public final class StateRestoreTask {

    public final TaggedPair registry;

    public StateRestoreTask(TaggedPair registry) {
        this.registry = registry;
    }
}

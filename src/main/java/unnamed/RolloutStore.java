package unnamed;

/** A store of config containers; getContainer gives the current one, or null if none. */
public interface RolloutStore {
    RolloutsMetadata getContainer();
}

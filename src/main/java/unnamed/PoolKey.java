package unnamed;

/** A key of a pooled group; offer hands it back to its own pool once the map no longer needs it. */
public interface PoolKey {
    void offer();
}

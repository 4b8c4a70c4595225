package unnamed;

/** An object kept in a pool, which marks whether it is in the pool. */
public interface Poolable {
    PoolState getPoolState();

    /** Whether the owner currently sits in its pool. */
    final class PoolState {
        public volatile boolean inPool;
    }
}

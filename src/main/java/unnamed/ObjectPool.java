package unnamed;

/**
 * A thread-safe pool of reusable instances: release keeps an instance for a later acquire, up to
 * the pool's size. Factory pools extend it to create an instance when the pool is empty.
 */
public class ObjectPool {
    private final Object[] pool;
    private int poolSize;

    /** A pool of 16 instances. */
    public ObjectPool() {
        this(16);
    }

    public ObjectPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        pool = new Object[maxPoolSize];
    }

    /** The most recently released instance, or null when the pool is empty. */
    public Object acquire() {
        synchronized (pool) {
            if (poolSize == 0) {
                return null;
            }
            int last = poolSize - 1;
            Object instance = pool[last];
            pool[last] = null;
            poolSize--;
            return instance;
        }
    }

    /**
     * Keeps instance for reuse; false when the pool is full. Releasing an instance that is already
     * in the pool throws IllegalStateException.
     */
    public boolean release(Object instance) {
        synchronized (pool) {
            for (int i = 0; i < poolSize; i++) {
                if (pool[i] == instance) {
                    throw new IllegalStateException("Already in the pool!");
                }
            }
            if (poolSize < pool.length) {
                pool[poolSize] = instance;
                poolSize++;
                return true;
            }
            return false;
        }
    }
}

package unnamed;

/** Builds thread-safe factory pools. */
public final class ObjectPools {
    private ObjectPools() {
    }

    /**
     * A pool keeping up to size released objects; when empty, acquire creates one with factory.
     * Released objects are kept as they are.
     */
    public static MultiRoleHolder create(int size, ObjectFactory factory) {
        ObjectPool pool = new ObjectPool(size);
        BasePool basePool = new BasePool() {
            @Override
            public Object acquire() {
                return pool.acquire();
            }

            @Override
            public boolean release(Object obj) {
                return pool.release(obj);
            }
        };
        RecyclingPool keepAsIs = obj -> {
        };
        return new MultiRoleHolder(basePool, factory, keepAsIs);
    }
}

package unnamed;

/** Resets a pooled object before it goes back into the pool. */
public interface RecyclingPool {
    void recycle(Object obj);
}

package unnamed;

/** A pool of reusable objects. */
public interface BasePool {
    Object acquire();

    boolean release(Object obj);
}

package unnamed;

/**
 * The context that a launched block runs in: dispatch runs the block on the context's thread.
 */
public interface Scope2 {
    void dispatch(Runnable block);
}

package unnamed;

/**
 * Refers to the holder that a deferred call (DeferredCallback) acts on.
 */
public final class HolderRef {
    public final Object holder;

    public HolderRef(Object holder) {
        this.holder = holder;
    }
}

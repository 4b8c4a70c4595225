package unnamed;

/**
 * What the views of a Compose host share: the parent context its compositions join, and how many
 * hosts hold it.
 */
public final class HostContext {
    public final Object parent;
    public int refCount;

    public HostContext(Object parent) {
        this.parent = parent;
    }

    public Object getParent() {
        return parent;
    }

    public void incrementRefCount() {
        refCount++;
    }
}

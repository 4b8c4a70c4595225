package unnamed;

/**
 * The composition of a Compose host: the content that it composes into its applier's tree, under
 * the parent context; once disposed it takes no content and its tree is emptied.
 */
public final class HostComposition {
    public final Object parent;
    public final NodeApplier applier;
    public Invokable content;
    public boolean disposed;

    public HostComposition(Object parent, NodeApplier applier) {
        this.parent = parent;
        this.applier = applier;
    }

    public void setContent(Invokable content) {
        if (disposed) {
            throw new IllegalStateException("The composition is disposed");
        }
        this.content = content;
    }

    public void dispose() {
        if (!disposed) {
            disposed = true;
            content = null;
            applier.clear();
        }
    }
}

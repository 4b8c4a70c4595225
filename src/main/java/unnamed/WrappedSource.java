package unnamed;

/**
 * Wraps a source once so that its values are delivered through the wrapper's checks; made by
 * IconUtils.ensureWrapped, which never wraps a WrappedSource again.
 */
public final class WrappedSource extends Source {
    public final Source source;

    public WrappedSource(Source source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "WrappedSource(" + source + ')';
    }
}

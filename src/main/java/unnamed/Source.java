package unnamed;

/**
 * A source object whose role is picked by kind: 15 is the primary source of TaggedHolder's
 * default set, 25 the shared source of AppSettings, 26 the read side that TaggedStateHolder pairs
 * with its Sink. Parsers receive it as the model they fill (JsonParser.parse), and
 * IconUtils.ensureWrapped wraps it once in a WrappedSource. Subclasses (WrappedSource,
 * SafeSource) use the no-argument constructor, which gives kind -1.
 */
public class Source {
    public final byte kind;

    public Source(byte kind) {
        this.kind = kind;
    }

    protected Source() {
        this.kind = -1;
    }

    @Override
    public String toString() {
        return "Source(kind=" + kind + ')';
    }
}

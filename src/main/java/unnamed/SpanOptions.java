package unnamed;

/** How a span is applied; flag 4 asks for no span to be added. */
public final class SpanOptions {
    public final int flags;

    public SpanOptions(int flags) {
        this.flags = flags;
    }
}

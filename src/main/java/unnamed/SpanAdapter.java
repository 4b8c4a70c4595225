package unnamed;

/** A span that marks text by its options. */
public final class SpanAdapter {
    public final SpanOptions options;

    public SpanAdapter(SpanOptions options) {
        this.options = options;
    }
}

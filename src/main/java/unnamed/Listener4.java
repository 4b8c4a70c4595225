package unnamed;

/** Creates its provider, and marks spans on text. */
public interface Listener4 {
    Object createProvider();

    boolean applyFilterSpan(CharSequence text, int start, int end, SpanOptions options);
}

package unnamed;

/** A full-span item of a staggered grid, found by its adapter position. */
public final class SpanItem {
    public int position;
}

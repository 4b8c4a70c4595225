package unnamed;

/** Marker objects that a path or a layout keeps in place of a value. */
public final class DebugMarker {
    /** Stands in a path for an element whose debug information was turned off. */
    public static final DebugMarker DISABLED = new DebugMarker();

    /** Stands in a layout for the alignment to the start edge, at the top. */
    public static final DebugMarker START = new DebugMarker();

    private DebugMarker() {
    }
}

package unnamed;

/**
 * Marker values of the slot table: empty is what a slot that was never written reads as.
 */
public final class SlotMarkers {
    public static final Object empty = new Object() {
        @Override
        public String toString() {
            return "Empty";
        }
    };

    private SlotMarkers() {
    }
}

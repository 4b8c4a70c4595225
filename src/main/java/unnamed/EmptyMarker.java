package unnamed;

/** A marker object that stands for "no value" in a slot that may hold any object, null included. */
public final class EmptyMarker {
    /** The marker of an empty slot. */
    public static final EmptyMarker EMPTY = new EmptyMarker();

    private EmptyMarker() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}

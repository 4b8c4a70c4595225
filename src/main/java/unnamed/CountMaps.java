package unnamed;

/** Shared count maps. */
public final class CountMaps {
    /** An empty map, for holders that start with no counts. */
    public static final CountMap EMPTY = new CountMap();

    private CountMaps() {
    }
}

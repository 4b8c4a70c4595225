package unnamed;

/**
 * Shared tables of the scatter maps: the metadata group of a map that holds no slots yet, every
 * byte empty and the sentinel in the first one.
 */
public final class ScatterTables {
    public static final long[] emptyGroup = {0x80808080808080FFL, -1L};

    private ScatterTables() {
    }
}

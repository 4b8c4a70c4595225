package unnamed;

/**
 * One row of a list: its type, the value it shows and an index (for example into a list of
 * installed apps when the value is null).
 */
public final class ListEntry {
    public final int type;
    public final Object value;
    public final int index;

    public ListEntry(int type, Object value, int index) {
        this.type = type;
        this.value = value;
        this.index = index;
    }
}

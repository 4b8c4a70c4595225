package unnamed;

/** One item stored in a ListStore list. */
public class StoredItem {
    public final Object value;

    public StoredItem(Object value) {
        this.value = value;
    }
}

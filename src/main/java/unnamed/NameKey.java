package unnamed;

/**
 * A named item whose key is its sort name; SortComparator type 14 orders these by key.
 */
public class NameKey implements NamedItem {
    public final String key;

    public NameKey(String key) {
        this.key = key;
    }
}

package unnamed;

/**
 * An object key of a composition group, known by its name.
 */
public final class GroupKey {
    public final String key;

    public GroupKey(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GroupKey && key.equals(((GroupKey) other).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "OpaqueKey(key=" + key + ")";
    }
}

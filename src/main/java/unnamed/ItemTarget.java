package unnamed;

/** Where an item goes: the host activity and the key of the place in it. */
public final class ItemTarget {
    public final Object host;
    public final Object key;

    public ItemTarget(Object host, Object key) {
        this.host = host;
        this.key = key;
    }
}

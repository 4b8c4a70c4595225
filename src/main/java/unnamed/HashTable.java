package unnamed;

/**
 * An open-addressing hash table: keys and values side by side, and one metadata byte per slot
 * (below 128 when the slot is occupied), eight bytes packed per long.
 */
public final class HashTable {
    public Object[] keys;
    public Object[] values;
    public long[] metadata;
}

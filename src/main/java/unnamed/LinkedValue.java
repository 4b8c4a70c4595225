package unnamed;

/**
 * A value with a link to the next one: a step of a chain of loads, or an entry of a
 * ToStringBuilder's list.
 */
public final class LinkedValue {
    public final byte kind;
    public Object value;
    public Object next;

    public LinkedValue(byte kind) {
        this.kind = kind;
    }
}

package unnamed;

/**
 * Holds one value for the role picked by kind: kind 8 a list of calls handed over by the HTTP
 * dispatcher; a Handler that posts delayed work for the work timeout limiter.
 */
public final class ObjectHolder {
    public final Object value;
    public final byte kind;

    public ObjectHolder(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }
}

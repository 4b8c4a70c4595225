package unnamed;

/**
 * A constant token told apart from others of its class by its kind.
 */
public final class TypedToken {
    public final byte kind;

    public TypedToken(byte kind) {
        this.kind = kind;
    }
}

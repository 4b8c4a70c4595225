package unnamed;

/**
 * A component of a notification coordinator; kind picks which one it is.
 */
public final class TypedComponent {
    public final byte kind;

    public TypedComponent(byte kind) {
        this.kind = kind;
    }
}

package unnamed;

/** The value a layout node's slot holds while nothing has been set in it. */
public final class EmptyValues {
    public static final Object EMPTY = new Object();

    private EmptyValues() {
    }
}

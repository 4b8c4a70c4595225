package unnamed;

/**
 * Two values held together, first and second.
 */
public final class ArrayHolder {
    public Object first;
    public Object second;
}

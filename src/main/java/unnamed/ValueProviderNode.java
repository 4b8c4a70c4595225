package unnamed;

/** A node that provides a value to the nodes below it. */
public interface ValueProviderNode {
    Object provideValue();
}

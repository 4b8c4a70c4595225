package unnamed;

/**
 * How a layout node measures and places its children.
 */
public interface LayoutPolicy {
}

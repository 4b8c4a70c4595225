package unnamed;

/**
 * The composition locals that a layout node reads from its local map.
 */
public final class Locals {
    public static final CompositionKey DENSITY = new CompositionKey();
    public static final CompositionKey DIRECTION = new CompositionKey();
    public static final CompositionKey VIEW_SETTINGS = new CompositionKey();

    private Locals() {
    }
}

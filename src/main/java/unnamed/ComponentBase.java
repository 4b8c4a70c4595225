package unnamed;

/**
 * Base of the per-activity AppCompat delegates (ActivityDelegate).
 */
public abstract class ComponentBase {
}

package unnamed;

/**
 * The view configuration that a layout node reads from its locals.
 */
public interface ViewSettings {
}

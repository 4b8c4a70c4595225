package unnamed;

/**
 * Where content is placed inside its box.
 */
public interface Placement {
}

package unnamed;

/**
 * The scope that savers run in: canBeSaved tells whether a value can go into the saved state.
 */
public interface ResolveContext {
    boolean canBeSaved(Object value);
}

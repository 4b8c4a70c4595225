package unnamed;

/**
 * A dependency that must be built before the app state model, for its side effects.
 */
public interface EagerDependency {
}

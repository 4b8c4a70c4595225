package unnamed;

/**
 * The data store that an ActivityDelegate holds in dataStore; the class keeps the name its
 * users give it.
 */
public final class ja {
}

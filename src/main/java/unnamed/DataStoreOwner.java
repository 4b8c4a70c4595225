package unnamed;

/**
 * Marks a class that holds its own data store (ActivityDelegate.dataStore).
 */
public interface DataStoreOwner {
}

/*
 * An empty final implementation of Marker that adds no fields or methods.
 */
package unnamed;

public final class PlaceholderImpl implements Marker {
}

package unnamed;

/**
 * A type whose only use is to pick a constructor or overload; it has no members.
 */
public interface Marker {
}

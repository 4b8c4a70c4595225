package unnamed;

/**
 * A map that can only be read; ImmutableMapBase is one over an unmodifiable map. It adds no
 * members.
 */
public interface ReadableMap {
}

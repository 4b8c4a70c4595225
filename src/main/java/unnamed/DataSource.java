package unnamed;

/**
 * A source that a provider reads its dependency from. get() returns the value the source stands
 * for; implementers with a richer API (context, config, store) are cast to their own type.
 */
public interface DataSource {
    Object get();
}

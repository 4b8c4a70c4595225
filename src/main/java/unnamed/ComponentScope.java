package unnamed;

/** Gives the components that a component factory depends on. */
public interface ComponentScope {
    <T> T get(Class<T> type);
}

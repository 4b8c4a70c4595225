package unnamed;

/** Supplies the current value that a StateRefresher publishes as a snapshot. */
public interface StateSource {
    Object read();
}

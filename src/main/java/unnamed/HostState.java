package unnamed;

/**
 * The state of a hosting view, told of each value its callback receives.
 */
public interface HostState {
    void onChanged(Object value);
}

package unnamed;

/**
 * A pending remote-configuration request: register gives it the task to run once the
 * configuration has arrived.
 */
public interface ConfigCallback {
    void register(Runnable onConfig);
}

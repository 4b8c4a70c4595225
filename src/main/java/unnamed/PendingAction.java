package unnamed;

/** An action that waits for a reload and then runs. */
public interface PendingAction {
    void run();
}

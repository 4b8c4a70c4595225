package unnamed;

/**
 * Stops the work that a StartStopToken stands for.
 */
public interface TaskLauncher {
    void stopWork(StartStopToken token);
}

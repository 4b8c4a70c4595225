package unnamed;

/**
 * Receives a component's reports: a change of its on/off state (and whether the user made it),
 * and failures with their code and the milliseconds the failed step took.
 */
public interface StateReporter {
    void report(boolean state, boolean fromUser);

    void reportError(int code, long elapsedMillis, Throwable error);
}

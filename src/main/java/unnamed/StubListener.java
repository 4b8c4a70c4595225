package unnamed;

/** Receives the events that a remote ad service reports through a CallbackStub. */
public interface StubListener {
    void handleStart();

    void handleStop();

    void handleResult(ErrorInfo responseInfo);
}

package unnamed;

/** Told when the work it waits on has failed. */
public interface Receiver2 {
    void handleFailure();
}

package unnamed;

/** A plan for a connection: it can be cancelled, may be ready, and says which candidates it takes. */
public interface Cancellable {
    void cancel();

    boolean isReady();

    boolean accepts(Candidate candidate);
}

package unnamed;

/** A possible route that a Cancellable plan is asked to accept. */
public interface Candidate {
}

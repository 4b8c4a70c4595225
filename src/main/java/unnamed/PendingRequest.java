package unnamed;

/** A request waiting for its owner to finish it (DispatchRunnable kind 12 hands it back on the owner's thread). */
public class PendingRequest {
    /** Finishes the requests handed back to it. */
    public interface Owner {
        void complete(PendingRequest request);
    }

    public Owner owner;
    /** On failure, every waiting request is released at once instead of only the next one. */
    public boolean drainOnFailure;
}

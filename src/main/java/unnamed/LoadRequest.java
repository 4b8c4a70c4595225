package unnamed;

/** One load to run: what a loader builds for a model, and what an upload scheduler retries. */
public class LoadRequest {
    /** Does the load; it may throw TaskException for a retry. */
    public final Work load;

    public LoadRequest(Work load) {
        this.load = load;
    }

    /** The work of a LoadRequest. */
    public interface Work {
        void run(int attempt) throws TaskException;
    }
}

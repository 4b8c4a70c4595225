package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * A source of results for a loader (kind 4 ViewItemRepository). It loads directly, or through its
 * runner when there is pending work to apply first, and the loader publishes what it got to
 * results.
 */
public abstract class DataSession {
    public final MutableLiveData<Object> results = new MutableLiveData<>();

    /** Runs a block against this session, with its pending work applied first. */
    public abstract SuspendFunction runner();

    /** Loads the results; refresh asks for a new load instead of a cached one. */
    public abstract Object load(boolean refresh);
}

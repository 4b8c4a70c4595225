/*
 * Holds a prefetch host and its list of states, with one queue slot per state and cursor and
 * active fields that start at their defaults.
 */
package unnamed;

import java.util.List;

public final class NestedPrefetchController {
    public final PrefetchHost owner;
    public final List states;
    public final List[] prefetchQueues;
    public boolean active;
    public int stateIndex;
    public int stateCount;

    public NestedPrefetchController(PrefetchHost prefetchHost, List list) {
        this.owner = prefetchHost;
        this.states = list;
        // Sized once from the list, so states added later get no slot; every slot starts null.
        this.prefetchQueues = new List[list.size()];
        // An empty list only logs a warning; construction still completes with a zero-length
        // array.
        if (list.isEmpty()) {
            android.util.Log.w("NestedPrefetchController", "NestedPrefetchController shouldn't be created with no states");
        }
    }
}

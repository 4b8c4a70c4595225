package unnamed;

import androidx.lifecycle.Lifecycle;

import java.util.LinkedHashMap;

/**
 * The saved-state registry of one owner: the providers by key, the state restored for them and
 * whether it was attached to the owner and restored yet.
 */
public final class StateRegistry {
    public final Object owner;
    public final StateLock lock = new StateLock();
    public final LinkedHashMap providers = new LinkedHashMap();
    public boolean attached;
    public boolean restored;
    public Object restoredState;

    public StateRegistry(SavedStateOwner owner) {
        this.owner = owner;
    }

    /** Attaches to the owner, which must not have been created yet. */
    public void performAttach() {
        if (((SavedStateOwner) owner).getLifecycle().getCurrentState() != Lifecycle.State.INITIALIZED) {
            Errors.illegalState("Restarter must be created only during owner's initialization stage");
            return;
        }
        attached = true;
    }
}

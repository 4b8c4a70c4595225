/*
 * Keeps a list of TransferObserver listeners and forwards the life of one transfer to each of
 * them: start through attach, byte counts through update, and the end through detach. Each
 * callback also gets the enabled flag fixed at construction. A listener added with setDataSpec
 * during a transfer hears only the events that follow.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ListenerSet2 implements StreamSource
{
    /**
     * Holds each observer once, in the order it was added.
     */
    public final ArrayList listeners;
    /**
     * Tracks how many listeners were added and bounds every notify loop; only setDataSpec changes
     * it, and it does so together with the list.
     */
    public int size;
    public final boolean enabled;
    public SourceRequest state;
    
    public ListenerSet2(final boolean enabled) {
        this.enabled = enabled;
        this.listeners = new ArrayList(1);
    }
    
    /**
     * Stores the spec and notifies every listener that a transfer started.
     */
    public final void attach(final SourceRequest state) {
        this.state = state;
        for (int i = 0; i < this.size; ++i) {
            ((TransferObserver) this.listeners.get(i)).onTransferStart(this, state, this.enabled);
        }
    }
    
    /**
     * Notifies every listener that the transfer ended and clears the spec.
     */
    public final void detach() {
        // The request is read before it is cleared, so every observer gets the same ending
        // request.
        final SourceRequest state = this.state;
        for (int i = 0; i < this.size; ++i) {
            ((TransferObserver) this.listeners.get(i)).onTransferEnd(state, this.enabled);
        }
        this.state = null;
    }
    
    /**
     * Passes the transferred byte count to every listener.
     */
    public final void update(final int n) {
        final SourceRequest state = this.state;
        for (int i = 0; i < this.size; ++i) {
            ((TransferObserver) this.listeners.get(i)).onBytesTransferred(state, this.enabled, n);
        }
    }
    
    public final void checkState(final SourceRequest spec) {
        for (int i = 0; i < this.size; ++i) {
            ((TransferObserver) this.listeners.get(i)).getClass();
        }
    }
    
    @Override
    public final void setDataSpec(final TransferObserver obj) {
        // Calling getClass rejects a null observer with NullPointerException before the list is
        // touched.
        obj.getClass();
        // An observer that is already present is not added again, so it is never notified twice
        // per event.
        if (!this.listeners.contains(obj)) {
            this.listeners.add(obj);
            ++this.size;
        }
    }
}

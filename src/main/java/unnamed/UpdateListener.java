/*
 * A single callback, dispatchUpdate, through which each UpdateEvent reaches the listener.
 */
package unnamed;

/** Hears updates. */
public interface UpdateListener {
    void dispatchUpdate(UpdateEvent event);
}

package unnamed;

/**
 * Something that can be switched on and off: setEnabled sets the state, onToggle reports a toggle
 * (DeferredCallback kind 0) with its two flags.
 */
public interface ToggleTarget {
    void setEnabled(boolean enabled);

    void onToggle(boolean checked, boolean fromUser);
}

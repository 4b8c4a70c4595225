package unnamed;

/** Hears that something was switched on or off. */
public interface ToggleCallback {
    void onToggled(boolean on);
}

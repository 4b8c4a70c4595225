package unnamed;

/** Holds whether a feature is switched on; TaskRunnable5 kind 9 switches it on. */
public final class ToggleController {
    public boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }
}

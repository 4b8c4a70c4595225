package unnamed;

/** Holds the panel that DispatchRunnable kind 26 refreshes. */
public final class PanelHolder {
    public final Object owner;

    public PanelHolder(Object owner) {
        this.owner = owner;
    }
}

package unnamed;

/** The client side of the overlay service; registry (an OverlayRegistry) holds its overlays. */
public final class OverlayClientHolder {
    public final Object registry;

    public OverlayClientHolder(Object registry) {
        this.registry = registry;
    }
}

package unnamed;

/**
 * The dispatcher state while a back gesture runs; event is its latest step.
 */
public final class InProgressEvent {
    public final DispatchEvent event;

    public InProgressEvent(DispatchEvent event) {
        this.event = event;
    }
}

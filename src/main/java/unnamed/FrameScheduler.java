package unnamed;

/**
 * The frame-end scheduler of a Compose host, tied to the parent context of its compositions.
 */
public final class FrameScheduler {
    public final Object parent;

    public FrameScheduler(Object parent) {
        this.parent = parent;
    }
}

package unnamed;

/** A panel that a back press closes (ActionRunner kind 6). */
public interface ClosablePanel {
    void close(boolean animate);
}

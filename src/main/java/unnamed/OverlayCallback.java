package unnamed;

/** Told when a full-screen ad overlay is closed. */
public interface OverlayCallback {
    void onOverlayClosed();
}

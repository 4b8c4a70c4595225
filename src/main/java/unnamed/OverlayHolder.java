package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the overlay description of a loaded full-screen ad, set once the ad has loaded. */
public final class OverlayHolder {
    public final AtomicReference overlayInfo = new AtomicReference();
}

package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** The overlays shown now, by the package that they were opened for. */
public final class OverlayRegistry {
    public final ConcurrentHashMap<String, OverlayHandle> activeOverlays = new ConcurrentHashMap<>();
}

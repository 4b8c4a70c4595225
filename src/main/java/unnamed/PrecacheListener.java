package unnamed;

import java.util.Map;

/** Receives the events of a media precache, as name-value pairs. */
public interface PrecacheListener {
    void dispatchEvent(Map event);
}

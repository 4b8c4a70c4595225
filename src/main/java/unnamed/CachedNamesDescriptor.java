package unnamed;

import java.util.Set;

/**
 * A descriptor that keeps the set of its element names, so they are not collected again.
 */
public interface CachedNamesDescriptor {
    Set getSerialNames();
}

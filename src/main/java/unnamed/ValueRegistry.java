package unnamed;

import java.util.Map;

/**
 * A registry of values to keep in saved state; save gives them as a map from key to value.
 */
public interface ValueRegistry {
    Map save();
}

package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Badge colours by badge type.
 */
public final class BadgeColors {
    public final Map colors = new HashMap();
}

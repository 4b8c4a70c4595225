/*
 * Base for read-only maps that keep the insertion order of the linked map they are given.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ImmutableMapBase implements ReadableMap {
    public final Map unmodifiableMap;

    public ImmutableMapBase(LinkedHashMap linkedHashMap) {
        // This is a view, not a copy, so later changes to the passed map show through it.
        this.unmodifiableMap = Collections.unmodifiableMap(linkedHashMap);
    }
}

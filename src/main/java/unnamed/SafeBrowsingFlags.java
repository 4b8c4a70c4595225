/*
 * Holds one boolean saved-state flag, created from a fixed string key with default false.
 */
package unnamed;

public abstract class SafeBrowsingFlags {
    public static final SavedState SAFE_BROWSING_DEBUG_FLAG;

    static {
        SAFE_BROWSING_DEBUG_FLAG =
                SavedState.forBoolean("gads:safe_browsing:debug", false);
    }
}

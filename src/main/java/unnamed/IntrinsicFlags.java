package unnamed;

/**
 * Flag helpers: whether a semantics node matters to accessibility, and the changed-parameter
 * flags that a composable passes on when it is run again.
 */
public final class IntrinsicFlags {
    private static final int CHANGED_LOW_BITS = 0b001_001_001_001_001_001_001_001_001_001_0;
    private static final int CHANGED_HIGH_BITS = CHANGED_LOW_BITS << 1;
    private static final int CHANGED_MASK = ~(CHANGED_LOW_BITS | CHANGED_HIGH_BITS);

    private IntrinsicFlags() {
    }

    /**
     * A node is unimportant when it is hidden, or when it neither merges its descendants nor
     * holds any semantics property of its own.
     */
    public static boolean isUnimportant(AccessibilityNode node) {
        if (NodeChecks.isHidden(node)) {
            return true;
        }
        NodeInfo config = node.config;
        return !config.mergesDescendants && config.properties.size == 0;
    }

    /**
     * Removes from apps (the start menu's "Apps" tiles) every tile of the package for the current
     * user or for the work profile.
     */
    public static void removeApp(java.util.ArrayList apps, String packageName, boolean isCurrentUser) {
        java.util.Iterator iterator = apps.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof com.calroro.w10launcher.model.StartMenuApp) {
                com.calroro.w10launcher.model.StartMenuApp app = (com.calroro.w10launcher.model.StartMenuApp) item;
                if (packageName != null && packageName.equals(app.pkg) && app.isCurrentUser == isCurrentUser) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Each parameter has three bits of flags; of its two "changed" bits, a "different" state
     * (high bit) turns into "same" (low bit) for the repeated call, and the other bits stay.
     */
    public static int updateChangedFlags(int flags) {
        int lowBits = flags & CHANGED_LOW_BITS;
        int highBits = flags & CHANGED_HIGH_BITS;
        return (flags & CHANGED_MASK) | (lowBits | (highBits >> 1)) | ((lowBits << 1) & highBits);
    }
}

package unnamed;

/**
 * Rules about the rows of the app-lock table.
 */
public final class LockUtils {
    private LockUtils() {
    }

    /**
     * Whether the locked app belongs to another user profile, so that this profile's package
     * manager cannot tell if it is still installed.
     */
    public static boolean isLocked(LockedAppEntity entity) {
        return !entity.isCurrentUser;
    }
}

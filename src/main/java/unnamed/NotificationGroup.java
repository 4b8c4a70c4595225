package unnamed;

/**
 * The group of gesture actions that needs the premium unlock; isUnlocked holds what it was told.
 */
public final class NotificationGroup {
    public boolean isUnlocked;

    public NotificationGroup(boolean isUnlocked) {
        this.isUnlocked = isUnlocked;
    }
}

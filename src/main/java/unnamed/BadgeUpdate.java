package unnamed;

/**
 * A badge to add to an app's tiles on every home screen of the activity, in the colours of
 * badgeColors (MultiTaskRunnable kind 19).
 */
public final class BadgeUpdate {
    public final Object activity;
    public final Object badgeColors;

    public BadgeUpdate(Object activity, Object badgeColors) {
        this.activity = activity;
        this.badgeColors = badgeColors;
    }
}

package unnamed;

/**
 * A value whose changes a ChangeListener2 hears; it adds no members.
 */
public interface TrackedValue {
}

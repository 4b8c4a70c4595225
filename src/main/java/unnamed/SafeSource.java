package unnamed;

/**
 * A source that already checks its consumer's state on each value, so IconUtils.ensureWrapped
 * leaves it unwrapped.
 */
public abstract class SafeSource extends Source {
}

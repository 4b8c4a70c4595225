package unnamed;

/**
 * The state that a path tracker (TaggedStateHolder kind 4) belongs to.
 */
public final class TimerState {
}

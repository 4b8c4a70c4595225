package unnamed;

/**
 * An object that dispatches navigation events to the handlers registered with it.
 */
public interface EventDispatcher {
}

package unnamed;

/**
 * A source of navigation events that a dispatcher (ViewItemRepository kind 10) takes in through
 * addInput; the dispatcher's registry records the input that started the current event.
 */
public abstract class EventInput {
}

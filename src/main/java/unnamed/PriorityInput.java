package unnamed;

/**
 * An event input added with a priority (0 or 1) through ViewItemRepository.addSource, where plain
 * inputs get -1.
 */
public abstract class PriorityInput extends EventInput {
}

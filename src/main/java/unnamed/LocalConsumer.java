package unnamed;

/**
 * A chain node that reads composition locals and must be told when they change.
 */
public interface LocalConsumer {
}

package unnamed;

/**
 * The context that a visitor and a coroutine node run in.
 */
public interface Context2 {
}

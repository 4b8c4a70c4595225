package unnamed;

/** A block of work run on behalf of the user's input. */
public interface CoroutineBlock {
}

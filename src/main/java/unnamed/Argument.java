package unnamed;

/** The first argument handed through to a Visitor; only the receiver knows what it holds. */
public interface Argument {
}

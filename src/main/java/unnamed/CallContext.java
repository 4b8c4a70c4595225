package unnamed;

/** The context in which a call resolves its value. */
public interface CallContext {
}

package unnamed;

/** Marks a holder that carries a value on to a later step. */
public interface ValueCallback2 {
}

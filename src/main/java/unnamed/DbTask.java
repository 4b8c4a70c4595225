package unnamed;

/**
 * A function of one argument, passed as a callback or a value to compute; invoke runs it.
 */
public interface DbTask {
    Object invoke(Object value);
}

package unnamed;

/**
 * A block run with one argument that gives one result: database work run by
 * BaseDatabase.performBlocking (execute), and the copied libraries' one-argument functions
 * (invoke, or apply as a value converter calls it). The names are one call: an implementation
 * overrides execute or invoke.
 */
public interface SuspendFunction {
    default Object execute(Object receiver) {
        return invoke(receiver);
    }

    default Object invoke(Object receiver) {
        return execute(receiver);
    }

    default Object apply(Object receiver) {
        return invoke(receiver);
    }
}

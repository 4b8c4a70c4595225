package unnamed;

/**
 * Hands out an instance each time it is asked; implementers decide whether that is a new object
 * or a shared one. Implementations use one of two names, get() or createInstance(); each default
 * forwards to the other, so an implementation overrides exactly one of them.
 */
public interface InstanceProvider {
    default Object get() {
        return createInstance();
    }

    default Object createInstance() {
        return get();
    }
}

package unnamed;

/**
 * Supplies a value. Implementations use one of three names, get(), provide() or getText(); each
 * default forwards to the next, so an implementation overrides exactly one of them.
 */
public interface Supplier {
    default Object get() {
        return provide();
    }

    default Object provide() {
        return getText();
    }

    default Object getText() {
        return get();
    }
}

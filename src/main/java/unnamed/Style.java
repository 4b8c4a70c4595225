package unnamed;

/**
 * A function without arguments. invoke() runs it and returns its result. apply() and onLoaded()
 * are the names that listeners and completion callbacks call it by; both run invoke() and drop
 * the result.
 */
public interface Style {
    Object invoke();

    default void apply() {
        invoke();
    }

    default void onLoaded() {
        invoke();
    }
}

package unnamed;

/**
 * Null and state checks of the app and its library copies (each static method throws; callers
 * still write a return after them), and the field selector that the Firebase platform-info
 * factory switches on (kind: 4 targetSdk, 5 minSdk, 6 device type, other values the installer).
 */
public final class NullChecks {
    public final int kind;

    public NullChecks(int kind) {
        this.kind = kind;
    }

    /** Throws NullPointerException with the message: a required value is null. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    /** Throws kotlin.NoWhenBranchMatchedException: an enum ordinal that no branch handles. */
    public static void fail() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** Throws kotlin.NoWhenBranchMatchedException: a branch that no value may reach. */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** Throws NullPointerException with the message. */
    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    /** Throws NullPointerException with the message: a required view or value is missing. */
    public static void report(String message) {
        throw new NullPointerException(message);
    }

    /** Throws NullPointerException when value is null. */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Throws: the late-initialised property name was read before it was set. */
    public static void throwUninitialized(String name) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    /** Throws the failure as it is, checked or not, without declaring it. */
    public static void throwUnchecked(Throwable failure) {
        NullChecks.<RuntimeException>throwAs(failure);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwAs(Throwable failure) throws T {
        throw (T) failure;
    }

    /**
     * Throws the cause of a failed reflective call: wrapped in a RuntimeException (a
     * RuntimeException cause is thrown as it is).
     */
    public static void rethrow(Throwable cause) {
        if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
        }
        throw new RuntimeException(cause);
    }
}

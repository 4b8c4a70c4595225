package unnamed;

/**
 * Savers that turn a value into a form the saved state can hold: DEFAULT_SAVER keeps the value as
 * it is, PACKED_VALUE_SAVER saves a PackedValue as its packed long.
 */
public final class Savers {
    public static final Invokable DEFAULT_SAVER = (context, value) -> value;
    public static final Invokable PACKED_VALUE_SAVER = (context, value) -> ((PackedValue) value).packed;

    private Savers() {
    }

    /** The saved form of value by saver, false when value is null or the saver gives null. */
    public static Object save(Object value, Invokable saver, ResolveContext context) {
        Object saved = value != null ? saver.invoke(context, value) : null;
        return saved != null ? saved : Boolean.FALSE;
    }
}

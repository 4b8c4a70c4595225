package unnamed;

/**
 * Helpers shared by the int-coded enums and the message builders of the app and its library
 * copies. An int-coded enum value is its ordinal plus one, so 0 means unset.
 */
public final class ItemTypes {
    private ItemTypes() {
    }

    /** The values of an int-coded enum of count constants: 1 to count. */
    public static int[] enumValues(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The ordinal of an int-coded enum value. */
    public static int ordinal(int value) {
        return value - 1;
    }

    /** Appends label and value to builder and returns its text. */
    public static String appendTail(StringBuilder builder, String label, String value) {
        builder.append(label);
        builder.append(value);
        return builder.toString();
    }

    /** prefix followed by the builder's text. */
    public static String concat(String prefix, StringBuilder builder) {
        return prefix + builder;
    }

    /** An IllegalStateException with the message, for the caller to throw. */
    public static IllegalStateException illegalState(String message) {
        return new IllegalStateException(message);
    }
}

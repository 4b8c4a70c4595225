package unnamed;

/**
 * Helpers for SQL built at run time.
 */
public final class SqlUtil {
    private SqlUtil() {
    }

    /**
     * Appends count placeholders separated by commas ("?,?,?"); nothing for a count of 0.
     */
    public static void appendPlaceholders(int count, StringBuilder builder) {
        for (int i = 0; i < count; i++) {
            builder.append("?");
            if (i < count - 1) {
                builder.append(",");
            }
        }
    }
}

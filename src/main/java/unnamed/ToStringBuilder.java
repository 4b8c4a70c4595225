/*
 * toString walks the entries after the sentinel head, which is never printed, and joins their
 * values with ", ". Array values print with their contents.
 */
package unnamed;

/**
 * Builds "ClassName{value, value}" from a chain of LinkedValue entries, appended at tail.
 */
public final class ToStringBuilder {
    public final String className;
    public final LinkedValue head = new LinkedValue((byte) 18);
    public Object tail = this.head;

    public ToStringBuilder(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(32).append(this.className).append('{');
        String separator = "";
        for (LinkedValue entry = (LinkedValue) this.head.next; entry != null; entry = (LinkedValue) entry.next) {
            builder.append(separator);
            Object value = entry.value;
            if (value != null && value.getClass().isArray()) {
                // Wrapping the array lets deepToString print any array type, primitive ones
                // included. Dropping the outer brackets turns int[]{1, 2} from "[[1, 2]]" into
                // "[1, 2]".
                String text = java.util.Arrays.deepToString(new Object[]{value});
                builder.append(text, 1, text.length() - 1);
            } else {
                builder.append(value);
            }
            separator = ", ";
        }
        return builder.append('}').toString();
    }
}

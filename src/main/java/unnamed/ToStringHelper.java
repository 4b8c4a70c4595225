package unnamed;

/**
 * Builds "Name{value, value}" strings from a chain of value holders.
 */
public final class ToStringHelper {

    /** One link of the chain: a value and the next link. */
    public static final class ValueHolder {
        public final byte kind;
        public Object value;
        public ValueHolder next;

        public ValueHolder(byte kind, boolean flag) {
            this.kind = kind;
        }
    }

    public final String className;
    public final ValueHolder holderHead = new ValueHolder((byte) 0, false);
    public ValueHolder holderTail = holderHead;

    public ToStringHelper(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(32).append(className).append('{');
        String separator = "";
        for (ValueHolder holder = holderHead.next; holder != null; holder = holder.next) {
            builder.append(separator).append(holder.value);
            separator = ", ";
        }
        return builder.append('}').toString();
    }
}

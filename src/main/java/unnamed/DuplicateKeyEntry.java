/*
 * Holds a key and the two values seen for it, and builds the IllegalArgumentException that reports
 * the clash; the exception is returned, not thrown.
 */
package unnamed;

public final class DuplicateKeyEntry {
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public DuplicateKeyEntry(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final IllegalArgumentException buildDuplicateKeyError() {
        Object obj = this.key;
        String valueOf = String.valueOf(obj);
        String valueOf2 = String.valueOf(this.firstValue);
        String valueOf3 = String.valueOf(obj);
        String valueOf4 = String.valueOf(this.secondValue);
        // The 33 covers the 32-character prefix plus the first equals sign, and 5 and 1 cover the
        // and-separator and the second equals sign, so the capacity fits exactly; key a with
        // values 1 and 2 gives Multiple entries with same key: a=1 and a=2.
        StringBuilder sb = new StringBuilder(valueOf.length() + 33 + valueOf2.length() + 5 + valueOf3.length() + 1 + valueOf4.length());
        sb.append("Multiple entries with same key: ").append(valueOf).append("=").append(valueOf2);
        String message = sb.append(" and ").append(valueOf3).append("=").append(valueOf4).toString();
        return new IllegalArgumentException(message);
    }
}

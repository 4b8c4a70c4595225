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
        StringBuilder sb = new StringBuilder(valueOf.length() + 33 + valueOf2.length() + 5 + valueOf3.length() + 1 + valueOf4.length());
        ItemTypes.appendParts(sb, "Multiple entries with same key: ", valueOf, "=", valueOf2);
        String message = Strings.terminateFrag(sb, " and ", valueOf3, "=", valueOf4);
        return new IllegalArgumentException(message);
    }
}

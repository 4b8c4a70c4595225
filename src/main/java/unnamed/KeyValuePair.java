package unnamed;

/**
 * A key and its value, as passed to LauncherUtils.toBundle (Kotlin's key to value).
 */
public final class KeyValuePair {
    public final Object first;
    public final Object second;

    public KeyValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}

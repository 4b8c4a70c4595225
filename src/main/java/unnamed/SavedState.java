package unnamed;

/** A remote flag: its key, the value used until one is stored, and the value type. */
public final class SavedState {
    public static final int TYPE_BOOLEAN = 0;
    public final String key;
    public final Object defaultValue;
    public final int type;

    public SavedState(String key, Object defaultValue, int type) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.type = type;
    }

    public static SavedState forBoolean(String key, boolean defaultValue) {
        return new SavedState(key, defaultValue, TYPE_BOOLEAN);
    }
}

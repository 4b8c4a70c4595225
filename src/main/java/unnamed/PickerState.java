package unnamed;

/**
 * The value a picker currently shows.
 */
public final class PickerState {
    public Object value;

    public Object getValue() {
        return value;
    }
}

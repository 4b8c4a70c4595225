package unnamed;

/** An update passed to UpdateListeners: the new value. */
public final class UpdateEvent {
    public final Object value;

    public UpdateEvent(Object value) {
        this.value = value;
    }
}

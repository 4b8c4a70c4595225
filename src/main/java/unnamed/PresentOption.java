package unnamed;

/** An Option that holds a value. */
public final class PresentOption extends Option {
    public final Object value;

    public PresentOption(Object value) {
        this.value = value;
    }

    @Override
    public boolean isPresent() {
        return true;
    }
}

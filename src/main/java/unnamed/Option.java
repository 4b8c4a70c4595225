package unnamed;

/** A value that may be absent: a PresentOption or EmptyOption.INSTANCE. */
public abstract class Option {
    public abstract boolean isPresent();
}

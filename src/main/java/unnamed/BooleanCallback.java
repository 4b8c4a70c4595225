package unnamed;

/** Receives a yes-or-no result. */
public interface BooleanCallback {
    void accept(boolean value);
}

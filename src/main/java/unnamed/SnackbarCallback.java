package unnamed;

/**
 * What the snackbar manager holds for one bar: the bar (owner) that its show and dismiss messages
 * go to.
 */
public final class SnackbarCallback {
    public final SnackbarBase owner;

    public SnackbarCallback(SnackbarBase owner) {
        this.owner = owner;
    }
}

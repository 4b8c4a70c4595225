package unnamed;

/** Told when a theme has loaded, with the state to show. */
public interface SuccessCallback {
    void showDialog(ThemeState state);
}

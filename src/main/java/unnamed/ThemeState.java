package unnamed;

/** The theme that a load produced, handed to the dialog that shows it. */
public final class ThemeState {
    public final Object theme;

    public ThemeState(Object theme) {
        this.theme = theme;
    }
}

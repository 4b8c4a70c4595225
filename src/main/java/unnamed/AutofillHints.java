package unnamed;

/**
 * The autofill hints of a node (View.AUTOFILL_HINT_* strings such as "password").
 */
public final class AutofillHints {
    public final String[] hints;

    public AutofillHints(String... hints) {
        this.hints = hints;
    }
}

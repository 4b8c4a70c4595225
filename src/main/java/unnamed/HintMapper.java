package unnamed;

/**
 * Turns a node's autofill hints into the array that ViewStructure takes.
 */
public final class HintMapper {
    private HintMapper() {
    }

    /** A copy of the hints, or null when there are none. */
    public static String[] getAutofillHints(AutofillHints autofillHints) {
        String[] hints = autofillHints.hints;
        if (hints == null || hints.length == 0) {
            return null;
        }
        return hints.clone();
    }
}

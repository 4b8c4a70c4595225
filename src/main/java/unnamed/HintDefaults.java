package unnamed;

import android.view.View;

/**
 * The hint that marks sensitive input: a node whose hints contain it is reported as sensitive.
 */
public final class HintDefaults {
    public static final AutofillHints DEFAULT_HINT = new AutofillHints(View.AUTOFILL_HINT_PASSWORD);

    private HintDefaults() {
    }
}

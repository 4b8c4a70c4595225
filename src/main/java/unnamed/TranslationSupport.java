package unnamed;

import android.util.LongSparseArray;

/** Hands view translation responses to their virtual views. */
public final class TranslationSupport {
    private TranslationSupport() {
    }

    /** Passes each response in responses, keyed by virtual view id, to manager. */
    public static void dispatchResponses(TranslationManager manager, LongSparseArray responses) {
        for (int i = 0; i < responses.size(); i++) {
            manager.onVirtualViewTranslated(responses.keyAt(i), responses.valueAt(i));
        }
    }
}

package unnamed;

/** Receives the translation of one virtual view, by its id. */
public interface TranslationManager {
    void onVirtualViewTranslated(long virtualViewId, Object response);
}

package unnamed;

/**
 * The content capture and translation state of one TranslationHost: which text it shows and the
 * translatable items by their node id, which the translation callbacks walk.
 */
public final class ContentCaptureManager2 {
    public final TranslationHost view;
    public TranslationState translationState = TranslationState.SHOW_ORIGINAL;
    public final IntKeyHashMap translationItems = new IntKeyHashMap() {
    };

    public ContentCaptureManager2(TranslationHost view) {
        this.view = view;
    }

    public IntKeyHashMap getTranslationItems() {
        return translationItems;
    }
}

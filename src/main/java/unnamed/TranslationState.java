package unnamed;

/** Whether a TranslationHost shows its original text or the translated text. */
public enum TranslationState {
    SHOW_ORIGINAL,
    SHOW_TRANSLATED
}

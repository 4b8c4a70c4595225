package unnamed;

/**
 * Receives each emoji sequence found in a text; handleEmoji returns false to stop the scan.
 */
public interface EmojiCallback {
    boolean handleEmoji(CharSequence text, int start, int end, EmojiGlyphInfo metadata);

    Object getResult();
}

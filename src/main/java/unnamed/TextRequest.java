package unnamed;

/** A request for display text: the text that a TextProvider styles. */
public final class TextRequest {
    public final CharSequence text;

    public TextRequest(CharSequence text) {
        this.text = text;
    }
}

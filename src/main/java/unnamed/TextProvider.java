package unnamed;

/** Gives the text for a request, e.g. with the app's font applied. */
public interface TextProvider {
    CharSequence applyFont(TextRequest request);
}

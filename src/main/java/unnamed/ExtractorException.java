/*
 * An IOException whose extractorsProcessed carries the ExtractorTrace passed in with its message.
 */
package unnamed;

import java.io.IOException;

/** No extractor could read the stream. */
public final class ExtractorException extends IOException {
    public final ExtractorTrace extractorsProcessed;

    public ExtractorException(String message, ExtractorTrace extractorsProcessed) {
        super(message);
        this.extractorsProcessed = extractorsProcessed;
    }
}

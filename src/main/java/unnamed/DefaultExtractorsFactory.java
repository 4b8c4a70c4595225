/*
 * Hands out the same fixed set of extractors for every stream, whatever its URI or response
 * headers.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/** Makes the extractors to try for a stream. */
public final class DefaultExtractorsFactory {
    public final Extractor[] extractors;

    public DefaultExtractorsFactory(Extractor[] extractors) {
        this.extractors = extractors;
    }

    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        // The shallow clone gives each caller its own array, but the extractor objects in it stay
        // shared.
        return extractors.clone();
    }
}

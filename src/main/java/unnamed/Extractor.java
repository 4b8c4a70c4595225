/*
 * An extractor answers sniff with a boolean for an input and receives its track output through
 * init.
 */
package unnamed;

import java.io.IOException;

/** Reads one media container format. */
public interface Extractor {
    boolean sniff(DefaultExtractorInput input) throws IOException;

    void init(TrackOutput output);

    default Class getExtractorClass() {
        return getClass();
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The extractor classes tried on a stream, in order. */
public final class ExtractorTrace {
    public final List items;

    public ExtractorTrace(ArrayList items) {
        this.items = Collections.unmodifiableList(new ArrayList(items));
    }
}

/*
 * Gathers items in insertion order into a list presized for expectedSize, then wraps that list in
 * an ExtractorTrace on build.
 */
package unnamed;

import java.util.ArrayList;

/** Collects the extractor classes that were tried. */
public final class ListBuilder {
    private final ArrayList items;

    public ListBuilder(int expectedSize) {
        this.items = new ArrayList(expectedSize);
    }

    public void add(Object item) {
        items.add(item);
    }

    public ExtractorTrace build() {
        return new ExtractorTrace(items);
    }
}

package unnamed;

import java.util.List;

/** Two lists of entries built together. */
public final class EntryLists {
    public final List first;
    public final List second;

    public EntryLists(List first, List second) {
        this.first = first;
        this.second = second;
    }
}

package unnamed;

import java.util.ArrayList;

/**
 * Collects the headers of an HTTP request as alternating names and values, in the order added.
 */
public final class HeadersBuilder {
    public final ArrayList<String> namesAndValues = new ArrayList<>(20);

    /** Removes every header with this name, ignoring case. */
    public HeadersBuilder removeAll(String name) {
        int i = 0;
        while (i < namesAndValues.size()) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                namesAndValues.remove(i);
                namesAndValues.remove(i);
            } else {
                i += 2;
            }
        }
        return this;
    }
}

/*
 * Holds a single public, mutable, untyped ArrayList of items.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemList {
    public final ArrayList items = new ArrayList();
}

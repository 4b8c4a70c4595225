package unnamed;

import java.util.ArrayList;

/**
 * Receives a list of items that was loaded or changed.
 */
public interface ItemListCallback {
    void onItemsUpdated(ArrayList items);
}

package unnamed;

import java.util.ArrayList;

/**
 * Receives desktop items that were loaded or saved off the main thread (see
 * LauncherUtils2.runInBackground).
 */
public interface ItemsCallback {
    /**
     * Shows the items a load produced.
     */
    void displayItems(ArrayList items);

    /**
     * Told on the main thread how saving a page's items ended: 0 no repository, 1 empty page,
     * 2 saved, 3 null pointer, 4 SQL error, 5 any other error. Callers that only display items
     * ignore it.
     */
    default void onItemsResult(int resultCode) {
    }
}

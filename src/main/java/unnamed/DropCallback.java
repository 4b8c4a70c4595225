package unnamed;

/**
 * Told about an item that was dropped onto a desktop page, once it is placed there.
 */
public interface DropCallback {
    void onDropped(TileItem item);
}

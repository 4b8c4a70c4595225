package unnamed;

/** Told when an item moves from one position to another. */
public interface ItemMoveListener {
    void onItemMoved(int from, int to);
}

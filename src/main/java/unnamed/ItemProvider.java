package unnamed;

/** Gives out the item at a position. */
public interface ItemProvider {
    public IndexedItem get(int position);
}

package unnamed;

/**
 * An item with an explicit place in a list; SortComparator type 5 sorts by ascending order.
 */
public class OrderedItem {
    public int order;

    public OrderedItem(int order) {
        this.order = order;
    }
}

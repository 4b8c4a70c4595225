package unnamed;

/** An item that an ItemProvider gives out by position. */
public interface Item {
}

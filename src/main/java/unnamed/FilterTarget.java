package unnamed;

/** An item an ItemFilter accepts or rejects. */
public interface FilterTarget {
}

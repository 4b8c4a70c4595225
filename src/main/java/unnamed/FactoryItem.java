package unnamed;

/** An item an ItemFactory creates. */
public interface FactoryItem {
}

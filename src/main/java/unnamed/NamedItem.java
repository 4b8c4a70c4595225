package unnamed;

/**
 * An item that is sorted by name; the name itself is held by NameKey, which implements it.
 */
public interface NamedItem {
}

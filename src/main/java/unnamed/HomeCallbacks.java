package unnamed;

/**
 * The owner of a desktop page's saved positions: while a page has one, the cells that a drop or
 * a reorder changes are stored through it.
 */
public interface HomeCallbacks {
}

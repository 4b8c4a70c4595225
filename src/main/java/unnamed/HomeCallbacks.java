package unnamed;

/**
 * The owner of a desktop page's saved positions: while a page has one, the cells that a drop or
 * a reorder changes are stored through it. As the page's AppActionCallback it hears that an item
 * menu's action changed the page's items.
 */
public interface HomeCallbacks extends AppActionCallback {
}

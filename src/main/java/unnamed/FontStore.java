package unnamed;

/**
 * The fonts store page as its font adapter sees it: the cache of the store's API pages, which
 * the adapter updates when a font is applied.
 */
public final class FontStore {
    public final FontCache cache;

    public FontStore(FontCache cache) {
        this.cache = cache;
    }
}

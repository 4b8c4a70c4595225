package unnamed;

/** The token of one run of a work spec, handed out by ThemeLoadTask while the run lasts. */
public final class CacheEntry {
    public final EventArgs id;

    public CacheEntry(EventArgs id) {
        this.id = id;
    }
}

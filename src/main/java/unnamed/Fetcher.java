package unnamed;

/**
 * Loads the bitmap behind an icon request's URI for the image loader. A fetcher is asked with
 * canHandle first; fetch then runs off the main thread.
 */
public abstract class Fetcher {
    /** True when this fetcher knows the scheme of the request's URI. */
    public abstract boolean canHandle(IconRequest request);

    /** The loaded icon, or null when none could be had. networkPolicy is the loader's policy flags. */
    public abstract IconResult fetch(IconRequest request, int networkPolicy);
}

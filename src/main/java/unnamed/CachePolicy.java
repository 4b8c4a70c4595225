package unnamed;

/**
 * How a request may use cached responses: the directives of its Cache-Control header. toString()
 * gives the header value, empty when no directive is set.
 */
public final class CachePolicy {
    public final boolean noCache;
    public final boolean noStore;
    /** Longest age in seconds of a response still taken from the cache; -1 for no limit. */
    public final int maxAgeSeconds;
    /** How many seconds past its expiry a cached response is still taken; -1 for none. */
    public final int maxStaleSeconds;
    public final boolean onlyIfCached;

    public CachePolicy(boolean noCache, boolean noStore, int maxAgeSeconds, int maxStaleSeconds, boolean onlyIfCached) {
        this.noCache = noCache;
        this.noStore = noStore;
        this.maxAgeSeconds = maxAgeSeconds;
        this.maxStaleSeconds = maxStaleSeconds;
        this.onlyIfCached = onlyIfCached;
    }

    @Override
    public String toString() {
        StringBuilder value = new StringBuilder();
        if (noCache) {
            value.append("no-cache, ");
        }
        if (noStore) {
            value.append("no-store, ");
        }
        if (maxAgeSeconds != -1) {
            value.append("max-age=").append(maxAgeSeconds).append(", ");
        }
        if (maxStaleSeconds != -1) {
            value.append("max-stale=").append(maxStaleSeconds).append(", ");
        }
        if (onlyIfCached) {
            value.append("only-if-cached, ");
        }
        if (value.length() == 0) {
            return "";
        }
        value.setLength(value.length() - 2);
        return value.toString();
    }
}

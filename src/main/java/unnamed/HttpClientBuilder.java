package unnamed;

/** Settings for a new HttpClient: its response cache. */
public final class HttpClientBuilder {
    public DiskCache cache;
}

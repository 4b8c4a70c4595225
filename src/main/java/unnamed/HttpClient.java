package unnamed;

/** An HTTP client with a disk cache for responses. */
public final class HttpClient {
    public final DiskCache cache;

    public HttpClient(HttpClientBuilder builder) {
        this.cache = builder.cache;
    }
}

package unnamed;

/** The timeouts, in milliseconds, that an HTTP client uses for its connections. */
public final class ClientConfig {
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;

    public ClientConfig(ClientConfigBuilder builder) {
        this.connectTimeoutMillis = (int) (builder.connectTimeoutSeconds * 1000L);
        this.readTimeoutMillis = (int) (builder.readTimeoutSeconds * 1000L);
    }
}

package unnamed;

/** Collects the timeouts, in seconds, of an HTTP client's ClientConfig. */
public final class ClientConfigBuilder {
    public long connectTimeoutSeconds;
    public long readTimeoutSeconds;

    public void setConnectTimeout(long seconds) {
        this.connectTimeoutSeconds = seconds;
    }

    public void setReadTimeout(long seconds) {
        this.readTimeoutSeconds = seconds;
    }
}

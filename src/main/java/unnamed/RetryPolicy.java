package unnamed;

/** How often a request is retried and with what timeout. */
public final class RetryPolicy {
    public int currentTimeoutMs;
    public int retryCount;
    public final int maxRetries;

    public RetryPolicy(int initialTimeoutMs, int maxRetries) {
        this.currentTimeoutMs = initialTimeoutMs;
        this.maxRetries = maxRetries;
    }
}

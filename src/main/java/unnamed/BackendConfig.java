package unnamed;

/** Where the backend is reached: its base URL. */
public final class BackendConfig {
    public final String baseUrl;

    public BackendConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}

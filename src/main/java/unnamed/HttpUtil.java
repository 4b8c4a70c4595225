package unnamed;

/**
 * Constants of the HTTP client.
 */
public final class HttpUtil {
    /** The client's name, which its threads carry (e.g. "OkHttp Dispatcher"). */
    public static final String clientName = "OkHttp";

    private HttpUtil() {
    }
}

package unnamed;

/** Helpers of the image cache: one builder, reused on the main thread to make cache keys. */
public final class CacheUtils {
    public static final StringBuilder SHARED_BUILDER = new StringBuilder();

    private CacheUtils() {
    }
}

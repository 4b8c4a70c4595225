package unnamed;

/**
 * Holds the content view that BackgroundTask tells about window visibility changes.
 */
public final class ContentHolder {
    public ContentView contentView;
}

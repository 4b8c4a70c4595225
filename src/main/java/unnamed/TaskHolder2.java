package unnamed;

/**
 * Holds the content view that BackgroundTask tells about window visibility changes.
 */
public final class TaskHolder2 {
    public ContentView contentView;
}

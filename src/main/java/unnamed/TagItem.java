package unnamed;

/**
 * An element of a repeated tag field of a LauncherSettings message.
 */
public final class TagItem {
}

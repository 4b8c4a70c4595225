package unnamed;

/**
 * An element of a repeated value field of a LauncherSettings message.
 */
public final class ValueItem {
}

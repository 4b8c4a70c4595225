package unnamed;

/**
 * An element of a repeated row field of a LauncherSettings message.
 */
public final class RowItem {
}

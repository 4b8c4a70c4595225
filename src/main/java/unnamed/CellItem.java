package unnamed;

/**
 * An element of a repeated cell field of a LauncherSettings message.
 */
public final class CellItem {
}

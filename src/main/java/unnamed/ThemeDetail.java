package unnamed;

/**
 * A theme detail sub-message of a LauncherSettings message.
 */
public final class ThemeDetail {
}

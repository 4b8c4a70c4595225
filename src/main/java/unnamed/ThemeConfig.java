package unnamed;

/**
 * The theme sub-message of a LauncherSettings message.
 */
public final class ThemeConfig {
}

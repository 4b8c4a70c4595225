package unnamed;

/**
 * The header sub-message of a LauncherSettings message.
 */
public final class HeaderConfig {
}

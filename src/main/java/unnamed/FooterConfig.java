package unnamed;

/**
 * The footer sub-message of a LauncherSettings message.
 */
public final class FooterConfig {
}

package unnamed;

/**
 * A footer detail sub-message of a LauncherSettings message.
 */
public final class FooterDetail {
}

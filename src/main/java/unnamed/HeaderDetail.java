package unnamed;

/**
 * A header detail sub-message of a LauncherSettings message.
 */
public final class HeaderDetail {
}

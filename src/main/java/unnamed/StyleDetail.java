package unnamed;

/**
 * A style detail sub-message of a LauncherSettings message.
 */
public final class StyleDetail {
}

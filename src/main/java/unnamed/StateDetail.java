package unnamed;

/**
 * A state detail sub-message of a LauncherSettings message.
 */
public final class StateDetail {
}

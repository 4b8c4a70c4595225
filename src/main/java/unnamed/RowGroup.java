package unnamed;

/**
 * A group of rows sub-message of a LauncherSettings message.
 */
public final class RowGroup {
}

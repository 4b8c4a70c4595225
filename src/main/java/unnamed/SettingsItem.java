package unnamed;

/**
 * An entry of the items list of a LauncherSettings message.
 */
public final class SettingsItem {
}

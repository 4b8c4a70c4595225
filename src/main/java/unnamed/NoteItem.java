package unnamed;

/**
 * An element of a repeated note field of a LauncherSettings message.
 */
public final class NoteItem {
}

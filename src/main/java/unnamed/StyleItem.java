package unnamed;

/**
 * An element of a repeated style field of a LauncherSettings message.
 */
public final class StyleItem {
}

package unnamed;

/**
 * An app's desktop shortcut, named by label, package and whether it belongs to the current user.
 */
public class ShortcutEntity {
    public String label;
    public String pkg;
    public boolean isCurrentUser;
}

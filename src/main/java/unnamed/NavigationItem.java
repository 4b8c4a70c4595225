package unnamed;

/**
 * An item handed around by package: a badge update (MultiTaskRunnable kind 19) finds the home
 * screen item of pkg, a pinned shortcut when isShortcut is set; a notification clear (kind 26)
 * removes the notifications of pkg. As an entry of a NavigationHost (TaskRunnable kind 1), value is
 * what the host applies when this item becomes current.
 */
public class NavigationItem {
    public String pkg;
    /** True for a pinned shortcut rather than an app's launcher activity. */
    public boolean isShortcut;
    /** Value handed to the navigation host when this item becomes current. */
    public Object value;
}

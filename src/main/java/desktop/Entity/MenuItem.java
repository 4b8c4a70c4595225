package desktop.Entity;

/**
 * One row of a desktop item's context menu: its label and the drawable of its icon.
 */
public class MenuItem {
    public String label;
    public int icon;
}

package unnamed;

/**
 * One row of the file explorer's popup menus and bottom sheets: an icon, a title and the action
 * that a tap runs. The flags say how PopupMenus draws the row.
 */
public final class MenuItemSpec {
    public final int icon;
    public final String title;
    public final Runnable action;
    /** A disabled row is dimmed and ignores taps. */
    public boolean enabled = true;
    /** Shows a check mark at the end of the row (the current choice of a sort or view menu). */
    public boolean checked;
    /** Starts a new group: a divider is drawn above the row unless it comes first. */
    public boolean grouped;
    /** Drawn in the warning colour (delete). */
    public boolean destructive;

    public MenuItemSpec(int icon, String title, Runnable action) {
        this.icon = icon;
        this.title = title;
        this.action = action;
    }
}

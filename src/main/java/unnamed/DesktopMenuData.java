package unnamed;

/**
 * One entry of the desktop context menu (DesktopContextMenu2): a row with a label and icon that
 * runs action id, or opens the submenu of the listed ids, or a separator line.
 */
public final class DesktopMenuData {
    public String label;
    public int iconRes;
    /** Action of the row (index into desktop_menu_title, or 100 for the icon style entry). */
    public int id;
    /** Action ids of the submenu; null for a row that runs its own action. */
    public int[] submenu;
    public boolean separator;
}

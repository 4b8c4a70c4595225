package unnamed;

/**
 * One row of ViewItemTable as the view item queries return it: an icon, folder or widget placed
 * on a desktop page (pageNo) inside parentFolder ("Desktop", "Widgets" or a folder label).
 * Positions are grid cells for portrait (xP, yP) and landscape (xL, yL).
 */
public class NavigationItem {
    public int mID;
    public int xP;
    public int yP;
    public int xL;
    public int yL;
    public String userId;
    public String pkg;
    public String label;
    public String rename;
    /** Label set by the user through rename. */
    public String customLabel;
    /** "AppIcon", "AppFolderIcon", "ContactIcon", "SystemIcon", ... */
    public String type;
    public boolean useMask;
    public int widgetId;
    public int widgetWidthDp;
    public int widgetHeightDp;
    public String parentFolder;
    public boolean useTheme;
    public String themePackage;
    public String themeResIdName;
    public String url;
    public String resIdName;
    public String time;
    public String infoName;
    public int notiCount;
    public int folderIconIndex;
    public boolean isHidden;
    public boolean isLocked;
    public boolean isSystemWidget;
    /** True for a pinned shortcut rather than an app's launcher activity. */
    public boolean isShortcut;
    public int notiColor;
    public boolean isCurrentUser;
    public int tintColor;
    public String color;
    public int spanX;
    public int spanY;
    public int colorPos;
    public int pageNo;
    public boolean isResizeEnabled;
    /** Value handed to the navigation host when this item becomes current. */
    public Object value;
}

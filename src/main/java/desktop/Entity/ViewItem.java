package desktop.Entity;

import android.graphics.Bitmap;

/**
 * One desktop item as the UI and the background tasks pass it around: an app icon, a system
 * icon, a folder, a contact, a file folder or a widget. It mirrors a row of ViewItemTable field by
 * field (mID is the row's id, noti_count its notiCount) and is copied to and from
 * DesktopItemEntity, so the database objects never reach the UI. Only icon is not stored.
 * <p>
 * type is one of "AppIcon", "AppEmpty", "SystemIcon", "ContactIcon", "AppFolderIcon",
 * "LockedAppFolderIcon", "HiddenAppFolderIcon", "AppAdIcon", "FileFolderIcon" and "AppWidget".
 * parentFolder is "Desktop" for items on a page, "Widgets" for widgets, or the name of the folder
 * holding the item. xP, yP and xL, yL are the stored pixel positions in portrait and landscape;
 * a negative value means the item has no position yet and is placed automatically.
 */
public class ViewItem {

    public int mID;
    public String userId;
    public int xP;
    public int yP;
    public int xL;
    public int yL;
    public String label;
    public String rename;
    public String type;
    public String pkg;
    public boolean useMask;
    public int widgetId;
    public int widgetWidthDp = 150;
    public int widgetHeightDp = 150;
    public String parentFolder = "Desktop";
    public boolean useTheme;
    public String themePackage;
    public String themeResIdName;
    public String url;
    public String resIdName;
    public int spanX = 1;
    public int spanY = 1;
    public String time;
    public String infoName;
    public int noti_count;
    public int folderIconIndex;
    public boolean isHidden;
    public boolean isLocked;
    /**
     * True for an Android app widget bound through the AppWidgetHost; false for the launcher's
     * own widgets.
     */
    public boolean isSystemWidget;
    public int notiColor;
    public boolean isCurrentUser = true;
    public int tintColor;
    public String color;
    public int colorPos;
    public int pageNo;
    public boolean isResizeEnabled;

    /**
     * The loaded icon, dropped again (set to null) whenever the item's look changes.
     */
    public Bitmap icon;

    public ViewItem() {
    }

    /**
     * A system or file-folder icon without a position: label, type, the drawable name of its
     * icon, and the key that identifies it (for example "computer.this.pc", or the folder's path).
     */
    public ViewItem(String label, String type, String resIdName, String pkg, int pageNo) {
        this(label, type, resIdName, pkg, true, false, -1, -1, pageNo);
    }

    /**
     * A system icon placed at a pixel position, used for both orientations until it is moved.
     */
    public ViewItem(String label, String type, String resIdName, String pkg, boolean useTheme,
                    boolean useMask, int x, int y, int pageNo) {
        this.label = label;
        this.type = type;
        this.resIdName = resIdName;
        this.pkg = pkg;
        this.useTheme = useTheme;
        this.useMask = useMask;
        this.xP = x;
        this.yP = y;
        this.xL = x;
        this.yL = y;
        this.pageNo = pageNo;
        this.rename = "";
        this.time = String.valueOf(System.currentTimeMillis());
    }

    /**
     * An app icon of the given user; the icon follows the theme and takes the mask.
     */
    public ViewItem(String userId, String label, String rename, String type, String pkg, String infoName,
                    boolean isHidden, boolean isLocked, int widgetId, boolean isCurrentUser, int pageNo) {
        this(userId, label, rename, type, pkg, infoName, isHidden, isLocked, widgetId, true, true, "Desktop",
                null, isCurrentUser, pageNo);
    }

    /**
     * An app icon with every choice given: theme use, mask, the folder it goes into ("Desktop" or
     * a folder name) and the theme package its icon comes from.
     */
    public ViewItem(String userId, String label, String rename, String type, String pkg, String infoName,
                    boolean isHidden, boolean isLocked, int widgetId, boolean useTheme, boolean useMask,
                    String parentFolder, String themePackage, boolean isCurrentUser, int pageNo) {
        this.userId = userId;
        this.label = label;
        this.rename = rename;
        this.type = type;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.isLocked = isLocked;
        this.widgetId = widgetId;
        this.useTheme = useTheme;
        this.useMask = useMask;
        this.parentFolder = parentFolder != null ? parentFolder : "Desktop";
        this.themePackage = themePackage;
        this.isCurrentUser = isCurrentUser;
        this.pageNo = pageNo;
        this.xP = -1;
        this.yP = -1;
        this.xL = -1;
        this.yL = -1;
        this.time = String.valueOf(System.currentTimeMillis());
    }

    /**
     * A field-by-field copy; the icon is shared.
     */
    public ViewItem copy() {
        ViewItem item = new ViewItem();
        item.mID = mID;
        item.userId = userId;
        item.xP = xP;
        item.yP = yP;
        item.xL = xL;
        item.yL = yL;
        item.label = label;
        item.rename = rename;
        item.type = type;
        item.pkg = pkg;
        item.useMask = useMask;
        item.widgetId = widgetId;
        item.widgetWidthDp = widgetWidthDp;
        item.widgetHeightDp = widgetHeightDp;
        item.parentFolder = parentFolder;
        item.useTheme = useTheme;
        item.themePackage = themePackage;
        item.themeResIdName = themeResIdName;
        item.url = url;
        item.resIdName = resIdName;
        item.spanX = spanX;
        item.spanY = spanY;
        item.time = time;
        item.infoName = infoName;
        item.noti_count = noti_count;
        item.folderIconIndex = folderIconIndex;
        item.isHidden = isHidden;
        item.isLocked = isLocked;
        item.isSystemWidget = isSystemWidget;
        item.notiColor = notiColor;
        item.isCurrentUser = isCurrentUser;
        item.tintColor = tintColor;
        item.color = color;
        item.colorPos = colorPos;
        item.pageNo = pageNo;
        item.isResizeEnabled = isResizeEnabled;
        item.icon = icon;
        return item;
    }

    @Override
    public String toString() {
        return "ViewItem(mID=" + mID + ", type=" + type + ", label=" + label + ", pkg=" + pkg
                + ", parentFolder=" + parentFolder + ", pageNo=" + pageNo + ")";
    }
}

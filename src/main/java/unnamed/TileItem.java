package unnamed;

import android.graphics.Bitmap;

import desktop.Entity.ViewItem;

/**
 * One item of a desktop page as the page lays it out: an icon in a grid cell, an empty slot, or a
 * widget at a free pixel position. It is made from a stored ViewItem (fromViewItem) and turned
 * back into one for saving (toViewItem); everything the page does not use is carried along
 * unchanged in origin.
 * <p>
 * Icons live in cell. Widgets live at left and top (pixels) with a size of widthDp by heightDp,
 * and spanX by spanY is the number of cells that size covers. anchorX and anchorY are the stored
 * pixel position of an icon's cell, which finds its cell again after the grid changes.
 */
public class TileItem {

    public static final int TYPE_APP = 1;
    public static final int TYPE_EMPTY = 2;
    public static final int TYPE_SYSTEM = 3;
    public static final int TYPE_CONTACT = 4;
    public static final int TYPE_FOLDER = 5;
    public static final int TYPE_LOCKED_FOLDER = 6;
    public static final int TYPE_HIDDEN_FOLDER = 7;
    public static final int TYPE_AD = 8;
    public static final int TYPE_FILE_FOLDER = 9;
    public static final int TYPE_WIDGET = 10;

    /**
     * The stored type names, indexed by type code.
     */
    public static final String[] TYPE_NAMES = {
            null, "AppIcon", "AppEmpty", "SystemIcon", "ContactIcon", "AppFolderIcon",
            "LockedAppFolderIcon", "HiddenAppFolderIcon", "AppAdIcon", "FileFolderIcon", "AppWidget"
    };

    /**
     * Row id of the stored item; negative for items that were never saved.
     */
    public long id = -1L;
    public int type = TYPE_EMPTY;
    public TileRect cell = TileRect.EMPTY;
    public int page;
    /**
     * "Desktop" for page items, "Widgets" for widgets, else the holding folder's name.
     */
    public String pageName = "Desktop";

    public String title;
    /**
     * The user's rename; empty when the item keeps its own label.
     */
    public String customLabel = "";
    public Bitmap icon;
    public String packageName;
    public String activityName;
    /**
     * The user (profile) the item belongs to.
     */
    public String iconKey;
    public boolean currentUser = true;
    public boolean shortcut;
    public boolean locked;
    public boolean hidden;

    public int badgeCount;
    public int badgeColor;
    /**
     * Tile colour, "color[,color...][@angle]".
     */
    public String color;
    public boolean themed;
    public boolean iconFound;
    public boolean hasThemeIcon;
    public String themePackage;
    public String themeIcon;
    public String fallbackIcon;
    /**
     * Icons of masked items are shaped to the launcher's icon mask.
     */
    public boolean adaptive = true;

    public int left = -1;
    public int top = -1;
    public int widthDp;
    public int heightDp;
    public int spanX;
    public int spanY;
    public int reportedSpanX;
    public int reportedSpanY;
    public int anchorX = -1;
    public int anchorY = -1;

    public int widgetId;
    /**
     * True for an Android app widget bound through the AppWidgetHost.
     */
    public boolean hostedWidget;
    public boolean resizeEnabled;
    public boolean horizontallyResizable = true;
    public boolean verticallyResizable = true;
    public Bitmap infoBitmap;

    /**
     * The ViewItem this item was made from, or null.
     */
    public ViewItem origin;

    public TileItem() {
    }

    /**
     * Type code of a stored type name; unknown names count as app icons.
     */
    public static int typeOf(String name) {
        if (name == null) {
            return TYPE_EMPTY;
        }
        for (int i = 1; i < TYPE_NAMES.length; i++) {
            if (TYPE_NAMES[i].equals(name)) {
                return i;
            }
        }
        return TYPE_APP;
    }

    public static String typeName(int type) {
        return type >= 1 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : TYPE_NAMES[TYPE_EMPTY];
    }

    public static boolean isWidgetType(int type) {
        return type == TYPE_WIDGET;
    }

    /**
     * App groups: plain folders and the locked and hidden apps folders.
     */
    public static boolean isFolderType(int type) {
        return type == TYPE_FOLDER || type == TYPE_LOCKED_FOLDER || type == TYPE_HIDDEN_FOLDER;
    }

    /**
     * Copies everything the page uses out of a stored item. Positions are left unset: callers
     * take xP/yP or xL/yL for the current orientation.
     */
    public static TileItem fromViewItem(ViewItem item) {
        TileItem tile = new TileItem();
        tile.origin = item;
        tile.id = item.mID;
        tile.type = typeOf(item.type);
        tile.page = item.pageNo;
        tile.pageName = item.parentFolder != null ? item.parentFolder : "Desktop";
        tile.title = item.label;
        tile.customLabel = item.rename != null ? item.rename : "";
        tile.icon = item.icon;
        tile.packageName = item.pkg;
        tile.activityName = item.infoName;
        tile.iconKey = item.userId;
        tile.currentUser = item.isCurrentUser;
        tile.shortcut = item.url != null && !item.url.isEmpty() && tile.type != TYPE_WIDGET;
        tile.locked = item.isLocked;
        tile.hidden = item.isHidden;
        tile.badgeCount = item.noti_count;
        tile.badgeColor = item.notiColor;
        tile.color = item.color;
        tile.hasThemeIcon = item.useTheme && item.themeResIdName != null;
        tile.themePackage = item.themePackage;
        tile.themeIcon = item.themeResIdName;
        tile.fallbackIcon = item.resIdName;
        tile.adaptive = item.useMask;
        tile.widgetId = item.widgetId;
        tile.hostedWidget = item.isSystemWidget;
        tile.resizeEnabled = item.isResizeEnabled;
        tile.widthDp = item.widgetWidthDp;
        tile.heightDp = item.widgetHeightDp;
        int spanX = Math.max(1, item.spanX);
        int spanY = Math.max(1, item.spanY);
        if (tile.type == TYPE_WIDGET) {
            tile.spanX = item.spanX;
            tile.spanY = item.spanY;
            tile.reportedSpanX = item.spanX;
            tile.reportedSpanY = item.spanY;
        } else {
            tile.cell = new TileRect(-1, -1, spanX, spanY);
        }
        return tile;
    }

    /**
     * A ViewItem with this item's current values over the stored item it came from. Positions
     * stay those of the stored item; savers set the ones for the current orientation.
     */
    public ViewItem toViewItem() {
        ViewItem item = origin != null ? origin.copy() : new ViewItem();
        item.mID = (int) id;
        item.type = typeName(type);
        item.pageNo = page;
        item.parentFolder = pageName != null ? pageName : "Desktop";
        item.label = title;
        item.rename = customLabel;
        item.icon = icon;
        item.pkg = packageName;
        item.infoName = activityName;
        item.userId = iconKey;
        item.isCurrentUser = currentUser;
        item.isLocked = locked;
        item.isHidden = hidden;
        item.noti_count = badgeCount;
        item.notiColor = badgeColor;
        item.color = color;
        item.themePackage = themePackage;
        item.themeResIdName = themeIcon;
        item.resIdName = fallbackIcon;
        item.useMask = adaptive;
        item.widgetId = widgetId;
        item.isSystemWidget = hostedWidget;
        item.isResizeEnabled = resizeEnabled;
        if (type == TYPE_WIDGET) {
            item.widgetWidthDp = widthDp;
            item.widgetHeightDp = heightDp;
            item.spanX = spanX;
            item.spanY = spanY;
        } else {
            item.spanX = Math.max(1, cell.spanX);
            item.spanY = Math.max(1, cell.spanY);
        }
        return item;
    }

    /**
     * An empty slot: a cell kept free for an icon.
     */
    public boolean isEmpty() {
        return type == TYPE_EMPTY;
    }

    public boolean isEmptySlot() {
        return isEmpty();
    }

    /**
     * Empty slots are not drawn, so they count as hidden on the page.
     */
    public boolean isHidden() {
        return isEmpty();
    }

    /**
     * Empty slots keep their cell while icons are arranged around them.
     */
    public boolean isFixed() {
        return isEmpty();
    }

    public boolean isWidget() {
        return isWidgetType(type);
    }

    public boolean isFolder() {
        return isFolderType(type);
    }

    /**
     * A widget with a pixel position on the page.
     */
    public boolean hasPosition() {
        return left >= 0 && top >= 0;
    }

    public boolean hasOffset() {
        return hasPosition();
    }

    public boolean isPlaced() {
        return hasPosition();
    }

    public boolean hasGridPosition() {
        return hasPosition();
    }

    public boolean hasSize() {
        return widthDp > 0 && heightDp > 0;
    }

    public boolean isIconReady() {
        return icon != null && !icon.isRecycled();
    }

    /**
     * The shown label: the rename when there is one.
     */
    public String displayTitle() {
        return customLabel != null && !customLabel.isEmpty() ? customLabel : title;
    }

    /**
     * The key under which the icon is cached: label, user and package.
     */
    public String getIconKey() {
        return String.valueOf(title) + iconKey + packageName;
    }

    @Override
    public String toString() {
        return "TileItem(id=" + id + ", type=" + type + ", title=" + title + ", cell=" + cell + ")";
    }
}

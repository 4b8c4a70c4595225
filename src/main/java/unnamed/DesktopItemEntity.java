package unnamed;

/**
 * A row of ViewItemTable: one item of the desktop (icon, folder, widget or empty cell) on page
 * pageNo, or inside the folder named by parentFolder. The fields are the table's columns.
 */
public class DesktopItemEntity {
    public int id;
    public String userId;
    /**
     * Cell column and row in portrait.
     */
    public int xP;
    public int yP;
    /**
     * Cell column and row in landscape.
     */
    public int xL;
    public int yL;
    public String label;
    public boolean isSet;
    /**
     * Item kind: "AppIcon", "AppFolderIcon", "FileFolderIcon", "SystemIcon", "Widgets", "AppEmpty", ...
     */
    public String type;
    public String pkg;
    public int widgetId;
    public boolean useMask;
    /**
     * "Desktop" for items on a page, otherwise the label of the folder holding the item (e.g. "Locked Apps").
     */
    public String parentFolder;
    public String resIdName;
    public String url;
    public boolean useTheme;
    public String themePackage;
    public String themeResIdName;
    public String time;
    /**
     * Stored in the noti_count column.
     */
    public int notiCount;
    public int folderIconIndex;
    public boolean isHidden;
    public boolean isLocked;
    public boolean isSystemWidget;
    public String infoName;
    public int notiColor;
    public boolean isCurrentUser;
    public int tintColor;
    /**
     * Tile colour as ARGB hex text.
     */
    public String color;
    public int colorPos;
    public int spanX;
    public int spanY;
    public int widgetWidthDp = 150;
    public int widgetHeightDp = 150;
    public int pageNo;
    /**
     * Label the user gave the item, or null.
     */
    public String rename;
    public boolean isResizeEnabled;

    /**
     * Maps the current row of a query on ViewItemTable.
     */
    public static DesktopItemEntity read(DbStatement statement) {
        DesktopItemEntity entity = new DesktopItemEntity();
        entity.id = statement.getInt("id");
        entity.userId = statement.getText("userId");
        entity.xP = statement.getInt("xP");
        entity.yP = statement.getInt("yP");
        entity.xL = statement.getInt("xL");
        entity.yL = statement.getInt("yL");
        entity.label = statement.getText("label");
        entity.isSet = statement.getBoolean("isSet");
        entity.type = statement.getText("type");
        entity.pkg = statement.getText("pkg");
        entity.widgetId = statement.getInt("widgetId");
        entity.useMask = statement.getBoolean("useMask");
        entity.parentFolder = statement.getText("parentFolder");
        entity.resIdName = statement.getText("resIdName");
        entity.url = statement.getText("url");
        entity.useTheme = statement.getBoolean("useTheme");
        entity.themePackage = statement.getText("themePackage");
        entity.themeResIdName = statement.getText("themeResIdName");
        entity.time = statement.getText("time");
        entity.notiCount = statement.getInt("noti_count");
        entity.folderIconIndex = statement.getInt("folderIconIndex");
        entity.isHidden = statement.getBoolean("isHidden");
        entity.isLocked = statement.getBoolean("isLocked");
        entity.isSystemWidget = statement.getBoolean("isSystemWidget");
        entity.infoName = statement.getText("infoName");
        entity.notiColor = statement.getInt("notiColor");
        entity.isCurrentUser = statement.getBoolean("isCurrentUser");
        entity.tintColor = statement.getInt("tintColor");
        entity.color = statement.getText("color");
        entity.colorPos = statement.getInt("colorPos");
        entity.spanX = statement.getInt("spanX");
        entity.spanY = statement.getInt("spanY");
        entity.widgetWidthDp = statement.getInt("widgetWidthDp");
        entity.widgetHeightDp = statement.getInt("widgetHeightDp");
        entity.pageNo = statement.getInt("pageNo");
        entity.rename = statement.getText("rename");
        entity.isResizeEnabled = statement.getBoolean("isResizeEnabled");
        return entity;
    }
}

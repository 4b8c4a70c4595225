package unnamed;

/**
 * A row of RecentAppPackageTable: an app, folder or file opened lately, shown in the start
 * menu's recent list in position order. Apps have isApp set and pkg/activityInfoName; for the
 * other entries type tells the icon (e.g. "FileFolderIcon") and label the fixed name ("This PC",
 * "Recycle Bin", "User", "Network") or the path.
 */
public class RecentAppEntity {
    public int id;
    public String userId;
    public String label;
    public String pkg;
    public String activityInfoName;
    public String type;
    public boolean isApp;
    public boolean isLocked;
    public int position;
    public boolean isCurrentUser;

    /**
     * Maps the current row of a query on RecentAppPackageTable.
     */
    public static RecentAppEntity read(DbStatement statement) {
        RecentAppEntity entity = new RecentAppEntity();
        entity.id = statement.getInt("id");
        entity.userId = statement.getText("userId");
        entity.label = statement.getText("Name");
        entity.pkg = statement.getText("Package");
        entity.activityInfoName = statement.getText("Info");
        entity.type = statement.getText("type");
        entity.isApp = statement.getBoolean("isApp");
        entity.isLocked = statement.getBoolean("isLocked");
        entity.position = statement.getInt("position");
        entity.isCurrentUser = statement.getBoolean("isCurrentUser");
        return entity;
    }
}

package unnamed;

/**
 * A row of GestureDataTable: what one gesture does. type is "app" (launch packageName/info for
 * userId), "function" (run the launcher action named by action) or "shortcut" (start the app
 * shortcut whose id is action, of packageName).
 */
public class GestureDataEntity {
    public int id;
    public String userId;
    /**
     * The gesture this row belongs to, e.g. "swipe_up"; one row per gesture.
     */
    public String gestureName;
    public String appName;
    public String packageName;
    /**
     * Activity class name of the app to launch.
     */
    public String info;
    /**
     * Stored in the gestureActionType column.
     */
    public String type;
    public String action;
    public boolean isLocked;
    public boolean isCurrentUser;

    /**
     * Maps the current row of a query on GestureDataTable.
     */
    public static GestureDataEntity read(DbStatement statement) {
        GestureDataEntity entity = new GestureDataEntity();
        entity.id = statement.getInt("id");
        entity.userId = statement.getText("userId");
        entity.gestureName = statement.getText("gestureName");
        entity.appName = statement.getText("appName");
        entity.packageName = statement.getText("Package");
        entity.info = statement.getText("Info");
        entity.type = statement.getText("gestureActionType");
        entity.action = statement.getText("action");
        entity.isLocked = statement.getBoolean("isLocked");
        entity.isCurrentUser = statement.getBoolean("isCurrentUser");
        return entity;
    }
}

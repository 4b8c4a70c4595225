package unnamed;

/**
 * A row of TaskBarAppPackageTable: an app pinned to the task bar. The table keeps the
 * capitalised Name, Package and Info columns.
 */
public class AppLockEntity {
    public int id;
    public String userId;
    public String name;
    public String packageName;
    /**
     * Activity class name.
     */
    public String info;
    public boolean isLocked;
    public boolean isCurrentUser;

    public void setValues(String userId, String name, String packageName, String info, boolean isLocked,
                          boolean isCurrentUser) {
        this.userId = userId;
        this.name = name;
        this.packageName = packageName;
        this.info = info;
        this.isLocked = isLocked;
        this.isCurrentUser = isCurrentUser;
    }

    /**
     * Maps the current row of a query on TaskBarAppPackageTable.
     */
    public static AppLockEntity read(DbStatement statement) {
        AppLockEntity entity = new AppLockEntity();
        entity.id = statement.getInt("id");
        entity.userId = statement.getText("userId");
        entity.name = statement.getText("Name");
        entity.packageName = statement.getText("Package");
        entity.info = statement.getText("Info");
        entity.isLocked = statement.getBoolean("isLocked");
        entity.isCurrentUser = statement.getBoolean("isCurrentUser");
        return entity;
    }
}

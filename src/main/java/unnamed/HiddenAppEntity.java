package unnamed;

/**
 * A row of HiddenAppPackageTable: an app hidden from the app lists, for the current user or for
 * the work profile.
 */
public class HiddenAppEntity {
    public int id;
    public String name;
    public String packageName;
    public boolean isCurrentUser;

    /**
     * Maps the current row of a query on HiddenAppPackageTable.
     */
    public static HiddenAppEntity read(DbStatement statement) {
        HiddenAppEntity entity = new HiddenAppEntity();
        entity.id = statement.getInt("id");
        entity.name = statement.getText("Name");
        entity.packageName = statement.getText("Package");
        entity.isCurrentUser = statement.getBoolean("isCurrentUser");
        return entity;
    }
}

package unnamed;

/**
 * A row of LockedAppPackageTable: an app that asks for the PIN before it opens.
 */
public class LockedAppEntity {
    public int id;
    public String name;
    public String packageName;
    public boolean isCurrentUser;

    /**
     * Maps the current row of a query on LockedAppPackageTable.
     */
    public static LockedAppEntity read(DbStatement statement) {
        LockedAppEntity entity = new LockedAppEntity();
        entity.id = statement.getInt("id");
        entity.name = statement.getText("Name");
        entity.packageName = statement.getText("Package");
        entity.isCurrentUser = statement.getBoolean("isCurrentUser");
        return entity;
    }
}

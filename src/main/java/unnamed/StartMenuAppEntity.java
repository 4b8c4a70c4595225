package unnamed;

/**
 * A row of StartMenuLifeSectionTable: a tile pinned to the start menu's "Life at a glance"
 * section. color is the tile colour as ARGB hex text (e.g. "F3FFFFFF"); resourceId names a
 * drawable for tiles without an app icon.
 */
public class StartMenuAppEntity {
    public int id;
    public String userId;
    public String name;
    public String pkg;
    /**
     * Activity class name.
     */
    public String info;
    public boolean isLocked;
    public boolean isCurrentUser;
    public String color;
    public String resourceId;

    /**
     * Maps the current row of a query on StartMenuLifeSectionTable.
     */
    public static StartMenuAppEntity read(DbStatement statement) {
        StartMenuAppEntity entity = new StartMenuAppEntity();
        entity.id = statement.getInt("id");
        entity.userId = statement.getText("userId");
        entity.name = statement.getText("Name");
        entity.pkg = statement.getText("Package");
        entity.info = statement.getText("Info");
        entity.isLocked = statement.getBoolean("isLocked");
        entity.isCurrentUser = statement.getBoolean("isCurrentUser");
        entity.color = statement.getText("color");
        entity.resourceId = statement.getText("resourceId");
        return entity;
    }
}

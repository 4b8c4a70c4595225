package unnamed;

/**
 * A row of StartMenuPlaySectionTable: a tile pinned to the start menu's "Play and explore"
 * section. Columns have the field names.
 */
public class PlaySectionInfo {
    public int id;
    public String userId;
    public String name;
    public String pkg;
    /**
     * Activity class name.
     */
    public String infoName;
    public boolean isLocked;
    public boolean isCurrentUser;

    /**
     * Maps the current row of a query on StartMenuPlaySectionTable.
     */
    public static PlaySectionInfo read(DbStatement statement) {
        PlaySectionInfo entity = new PlaySectionInfo();
        entity.id = statement.getInt("id");
        entity.userId = statement.getText("userId");
        entity.name = statement.getText("name");
        entity.pkg = statement.getText("pkg");
        entity.infoName = statement.getText("infoName");
        entity.isLocked = statement.getBoolean("isLocked");
        entity.isCurrentUser = statement.getBoolean("isCurrentUser");
        return entity;
    }
}

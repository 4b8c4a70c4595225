package unnamed;

/**
 * A row of LocalThemeInfoTable: one icon of a locally installed icon pack, for an app component
 * (packageName/activityName) or a system icon (packageName holds the icon key, activityName "").
 * iconPath is the extracted file, drawableName the name in the pack's appfilter.xml.
 */
public class IconEntry {
    public int id;
    public String iconPackId;
    public String packageName;
    public String activityName;
    public String iconPath;
    public String drawableName;

    /**
     * Maps the current row of a query on LocalThemeInfoTable.
     */
    public static IconEntry read(DbStatement statement) {
        IconEntry entity = new IconEntry();
        entity.id = statement.getInt("id");
        entity.iconPackId = statement.getText("iconPackId");
        entity.packageName = statement.getText("packageName");
        entity.activityName = statement.getText("activityName");
        entity.iconPath = statement.getText("iconPath");
        entity.drawableName = statement.getText("drawableName");
        return entity;
    }
}

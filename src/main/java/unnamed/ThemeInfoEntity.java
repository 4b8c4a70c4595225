package unnamed;

/**
 * A row of ThemeInfoTable: one icon of the applied theme package. pkgName is the app component or
 * system key the icon replaces (e.g. "computer.taskbar.cortana"), info its activity, iconName the
 * drawable's name in the theme package, drawableId and bgId resource ids found at apply time.
 */
public class ThemeInfoEntity {
    public int id;
    public int drawableId;
    public String pkgName;
    public String info;
    public int bgId;
    public String iconName;

    /**
     * Maps the current row of a query on ThemeInfoTable.
     */
    public static ThemeInfoEntity read(DbStatement statement) {
        ThemeInfoEntity entity = new ThemeInfoEntity();
        entity.id = statement.getInt("id");
        entity.drawableId = statement.getInt("drawableID");
        entity.pkgName = statement.getText("pkgName");
        entity.info = statement.getText("info");
        entity.bgId = statement.getInt("bg_id");
        entity.iconName = statement.getText("iconName");
        return entity;
    }
}

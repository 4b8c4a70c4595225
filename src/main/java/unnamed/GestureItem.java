package unnamed;

/**
 * A gesture of the gesture settings list and what it is set to do: the app's name for an "app"
 * action, else the launcher action's key.
 */
public final class GestureItem {
    public final String name;
    public final String action;

    public GestureItem(String name, String action) {
        this.name = name;
        this.action = action;
    }

    /** The list item for a stored gesture row. */
    public static GestureItem of(GestureDataEntity entity) {
        return new GestureItem(entity.gestureName, "app".equals(entity.type) ? entity.appName : entity.action);
    }
}

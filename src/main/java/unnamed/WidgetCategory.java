package unnamed;

import java.util.ArrayList;

/**
 * A group of the widget picker (clock, weather, battery, ...) with its title, description and
 * the widgets (WidgetInfo) in it.
 */
public final class WidgetCategory {
    public final int id;
    public final int titleRes;
    public final int descriptionRes;
    public final ArrayList widgets = new ArrayList();

    public WidgetCategory(int id, int titleRes, int descriptionRes) {
        this.id = id;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }
}

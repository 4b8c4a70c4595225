/*
 * Holds one catalogue theme as an immutable record of the values ThemeSerializer handles. The
 * constructor copies each argument into its field and checks, converts or fills in nothing, so
 * every field is exactly what the caller passed.
 */
package unnamed;

import java.util.List;

/**
 * A widget theme of the design catalogue (com.game.studio.launcherwidgets.data.model.Theme), as
 * ThemeSerializer reads and writes it. mask has bit i set for each element i that was read.
 */
public final class Theme {
    /**
     * A cleared bit means that element was not read, and its field then holds whatever value the
     * caller supplied for it.
     */
    public final int mask;
    public final String themeId;
    public final String name;
    public final String category;
    public final String description;
    public final int rows;
    public final int columns;
    public final String backgroundColor;
    public final String wallpaperUrl;
    public final String thumbnailUrl;
    /**
     * items and widgets are raw Lists with no element type; the references are stored as given,
     * not copied.
     */
    public final List items;
    public final List widgets;
    /**
     * widgetCount is a separate stored value; nothing here derives it from the size of widgets.
     */
    public final int widgetCount;
    public final boolean isPremium;
    public final boolean isFeatured;
    public final int sortOrder;
    public final int version;
    public final String updatedAt;

    /**
     * Takes the mask first and then the remaining values in the order the fields are declared;
     * none of them is validated.
     */
    public Theme(int mask, String themeId, String name, String category, String description, int rows, int columns, String backgroundColor,
            String wallpaperUrl, String thumbnailUrl, List items, List widgets, int widgetCount, boolean isPremium, boolean isFeatured,
            int sortOrder, int version, String updatedAt) {
        this.mask = mask;
        this.themeId = themeId;
        this.name = name;
        this.category = category;
        this.description = description;
        this.rows = rows;
        this.columns = columns;
        this.backgroundColor = backgroundColor;
        this.wallpaperUrl = wallpaperUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.items = items;
        this.widgets = widgets;
        this.widgetCount = widgetCount;
        this.isPremium = isPremium;
        this.isFeatured = isFeatured;
        this.sortOrder = sortOrder;
        this.version = version;
        this.updatedAt = updatedAt;
    }
}

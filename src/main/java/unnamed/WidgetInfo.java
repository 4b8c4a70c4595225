package unnamed;

/**
 * One of the launcher's own widgets as the widget picker offers it: name, preview, size (10 + 70
 * per grid row), widget id, whether it needs the pro version, whether it is a music widget (only
 * one of those may be on the desktop) and the picker category it belongs to.
 */
public final class WidgetInfo {
    public final int titleRes;
    public final int previewRes;
    public final int size;
    public final int widgetId;
    public final boolean isPremium;
    public final boolean isMusicWidget;
    public final int categoryId;

    public WidgetInfo(int titleRes, int previewRes, int size, int widgetId, boolean isPremium, boolean isMusicWidget, int categoryId) {
        this.titleRes = titleRes;
        this.previewRes = previewRes;
        this.size = size;
        this.widgetId = widgetId;
        this.isPremium = isPremium;
        this.isMusicWidget = isMusicWidget;
        this.categoryId = categoryId;
    }
}

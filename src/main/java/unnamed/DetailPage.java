package unnamed;

/**
 * One page of the widget picker's detail carousel: a launcher widget, or (widget null) the
 * widget at index of the selected installed app.
 */
public final class DetailPage {
    public final WidgetInfo widget;
    public final int index;

    public DetailPage(WidgetInfo widget, int index) {
        this.widget = widget;
        this.index = index;
    }
}

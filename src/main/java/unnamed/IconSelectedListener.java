package unnamed;

/**
 * Applies the icon picked in the change-icon picker to the desktop item of the request
 * (ViewItemRepository holding the activity, the item and the candidate icons) with ApplyIconTask,
 * off the main thread.
 */
public final class IconSelectedListener {
    public final ViewItemRepository request;
    public final boolean localTheme;

    public IconSelectedListener(ViewItemRepository request, boolean localTheme) {
        this.request = request;
        this.localTheme = localTheme;
    }

    public final void onIconSelected(IconGridItem item) {
        // ApplyIconTask reads the candidates from request.second. They are handed over here, since
        // closing the picker releases iconList (ResultCallback kind 9) while the task may still run.
        request.second = request.iconList;
        // Icon pack art keeps its own colours, so the tint is cleared; local theme icons keep the
        // current icon tint.
        new Thread(new ApplyIconTask(request, item.index, !localTheme)).start();
    }
}

package unnamed;

/**
 * Told on the main thread whether a widget was moved to its new page and position.
 */
public interface MoveWidgetCallback {
    void onMoved(boolean moved);
}

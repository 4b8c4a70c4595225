package unnamed;

/** A panel that can redraw its content from the current state. */
public interface PanelController {
    void refreshPanel();
}

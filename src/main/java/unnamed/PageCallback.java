package unnamed;

/** Work that HomeScreenView.runWhenReady runs once the home pages have loaded. */
public interface PageCallback {
    void updateHomeIcons();
}

package unnamed;

/**
 * Runs a page callback once the page has loaded (kind 0: the home icons are brought up to date).
 */
public final class PageUpdateRunnable implements Runnable {
    public final PageCallback action;
    public final byte kind;

    public PageUpdateRunnable(PageCallback action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        action.updateHomeIcons();
    }
}

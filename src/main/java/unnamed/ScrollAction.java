package unnamed;

/**
 * Scrolls the breadcrumb row to x (kind 2), once its end padding has made x reachable.
 */
public final class ScrollAction implements Runnable {
    public final FileListFragment fragment;
    public final int x;
    public final byte kind;

    public ScrollAction(FileListFragment fragment, int x, byte kind) {
        this.fragment = fragment;
        this.x = x;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.breadcrumbScroll != null) {
            fragment.breadcrumbScroll.scrollTo(x, 0);
        }
    }
}

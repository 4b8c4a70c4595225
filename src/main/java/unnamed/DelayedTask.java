package unnamed;

/**
 * Runs half a second after the file explorer changed, once the folder load has settled, by kind:
 * 1 follows the creation of a folder, 2 the first showing of the pane. Both bring the address
 * bar, the navigation highlight and the bars up to date.
 */
public final class DelayedTask implements Runnable {
    public final FileListFragment fragment;
    public final byte kind;

    public DelayedTask(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Nothing to refresh once the pane is gone.
        if (fragment.isAdded() && fragment.activity != null) {
            fragment.refreshUi();
        }
    }
}

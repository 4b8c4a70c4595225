package unnamed;

/**
 * The paste batch's callback: after each pasted entry it runs the next step (TaskRunnable5 kind
 * 3), which pastes the next captured entry or reports the copy or move as complete.
 */
public final class PasteOperationListener implements TrashCallback {
    public final FileListFragment target;
    public final byte kind;

    public PasteOperationListener(FileListFragment target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFinished() {
        if (target.thisPcView != null) {
            target.thisPcView.postDelayed(new TaskRunnable5(this, (byte) 3), 500L);
        }
    }
}

package unnamed;

/**
 * The delete batch's callback: after each deleted entry it runs the next step (TaskRunnable5 kind
 * 2), which deletes the next captured entry or reports the batch as done.
 */
public final class DeleteOperationListener implements TrashCallback {
    public final FileListFragment target;
    public final byte kind;

    public DeleteOperationListener(FileListFragment target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFinished() {
        // The next step waits 500 ms, so the list shows the change before the next entry goes.
        if (target.thisPcView != null) {
            target.thisPcView.postDelayed(new TaskRunnable5(this, (byte) 2), 500L);
        }
    }
}

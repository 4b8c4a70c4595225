package unnamed;

/**
 * The consent information asked for by MainActivityTask 9 is up to date: the launcher goes on with
 * the MainActivityTask step named by kind, on the UI thread.
 */
public final class RequestSuccessListener implements ConsentListener {
    public final MainActivityTask task;
    public final byte kind;

    public RequestSuccessListener(MainActivityTask task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void refreshConsentStatus() {
        task.activity.runOnUiThread(new MainActivityTask(task.activity, kind));
    }
}

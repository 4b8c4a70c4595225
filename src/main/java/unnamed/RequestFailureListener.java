package unnamed;

import android.util.Log;

/**
 * The consent update asked for by MainActivityTask 9 failed: the error is logged and the launcher
 * goes on with the MainActivityTask step named by kind, on the UI thread.
 */
public final class RequestFailureListener implements ConsentFailureListener {
    public final MainActivityTask task;
    public final byte kind;

    public RequestFailureListener(MainActivityTask task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onConsentFailure(String message) {
        Log.w("MainActivity", "Consent update failed: " + message);
        task.activity.runOnUiThread(new MainActivityTask(task.activity, kind));
    }
}

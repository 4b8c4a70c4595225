package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * A queued step. Kind 15 refreshes the home views of the task it was made from; with a
 * LauncherSettingsActivity target, TaskRunnable5 kind 17 shows its unlock dialog.
 */
public final class DispatchCallback implements Runnable {
    public final Object target;
    public final byte kind;

    public DispatchCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 15) {
            MainActivity activity = ((ActivityActionTask) ((TaskRunnable5) target).target).activity;
            activity.runOnUiThread(activity::refreshViews);
            return;
        }
        new TaskRunnable5(this, (byte) 17).run();
    }
}

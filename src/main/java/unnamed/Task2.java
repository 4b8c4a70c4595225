package unnamed;

import com.calroro.w10launcher.activity.DailyCheckinActivity;

/** Ends the check-in streak animation (kind 15): the check-in screen is redrawn with the new day lit. */
public final class Task2 implements Runnable {
    public final DailyCheckinActivity activity;
    public final byte kind;

    public Task2(DailyCheckinActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.refreshUi();
        }
    }
}

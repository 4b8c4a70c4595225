package unnamed;

import android.os.MessageQueue;

import com.calroro.w10launcher.activity.MainActivity;

/** Startup work run once when the main thread first goes idle; kind 1 refreshes the taskbar clock. */
public final class IdleTask implements MessageQueue.IdleHandler {
    public final Object owner;
    public final byte kind;

    public IdleTask(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean queueIdle() {
        switch (kind) {
            default:
                MainActivity activity = (MainActivity) ((MainActivityStartupRunnable) owner).owner.task.firstArg;
                if (!activity.isFinishing()) {
                    activity.updateClock();
                }
        }
        // Runs once; the handler is removed after this call.
        return false;
    }
}

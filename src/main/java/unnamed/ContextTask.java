package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.util.concurrent.Callable;

/**
 * A piece of background work bound to a context, picked by kind. As a Callable it returns the
 * answer of a query; as a Runnable it runs the job and drops any answer.
 * <ul>
 * <li>6 (context only): whether airplane mode is on, as a Boolean, for the quick settings tile
 * (MainActivity.runAsync hands it to the tile callback).</li>
 * <li>7: the follow-up of a scheduled sync: the sync scheduler runs its pending sync.</li>
 * <li>9: the step count changed; the pedometer widgets are redrawn with it. reportPending is
 * cleared afterwards, so the next change can queue a new report.</li>
 * <li>11: the follow-up of a data sync request: the pending data is synced.</li>
 * <li>2 and 6 with a tag: context handles that the ad components are given
 * (ServiceProvider ids 10 and 11); get() returns their context.</li>
 * </ul>
 */
public final class ContextTask implements Runnable, Callable<Object>, InstanceProvider {
    public final byte kind;
    public final Context context;
    public final Tag tag;

    public ContextTask(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
        this.tag = null;
    }

    public ContextTask(Tag tag, Context context, byte kind) {
        this.kind = kind;
        this.context = context;
        this.tag = tag;
    }

    public ContextTask(Context context, Tag tag, byte kind) {
        this.kind = kind;
        this.context = context;
        this.tag = tag;
    }

    @Override
    public Object get() {
        return context;
    }

    @Override
    public Object call() {
        if (tag != null) {
            return context;
        }
        switch (kind) {
            case 6:
                // An unreadable setting counts as off.
                return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
            default:
                run();
                return null;
        }
    }

    @Override
    public void run() {
        if (tag != null) {
            return;
        }
        switch (kind) {
            case 6:
                call();
                return;
            case 7:
                SyncScheduler.runPendingSync(context);
                return;
            case 9:
                try {
                    StepCounter.persistSteps(false);
                    WidgetRegistry.refreshWidgets(context, StepCounter.storedSteps);
                } finally {
                    StepCounter.reportPending.set(false);
                }
                return;
            case 11:
                DataSync.syncPending(context);
                return;
            default:
                return;
        }
    }
}

package unnamed;

import android.app.Activity;
import android.content.ComponentName;

import com.calroro.w10launcher.notifications.NotificationService;
import com.protheme.launcher.winx2.launcher.R;

import java.util.HashSet;

/**
 * Holds one registered listener, or one activity for a deferred UI action.
 * <p>
 * As a listener entry in a copy-on-write set (TaskRunner kind 5): removed marks a holder taken
 * out while an event pass may still see it, notified records that it was called at least once,
 * and flags collects the event flags delivered to it. As an activity holder, activity is the
 * screen the posted action works on (LauncherActionTask kind 15).
 */
public final class ListenerHolder {
    /**
     * The notification listener service of this app, as the system names it in the enabled
     * listeners setting.
     */
    public static final ComponentName componentName =
            new ComponentName(R.class.getPackage().getName(), NotificationService.class.getName());

    public final Object listener;
    public final Activity activity;
    public final HashSet<Integer> flags = new HashSet<>();
    public boolean notified;
    public boolean removed;

    public ListenerHolder(Object listener) {
        this.listener = listener;
        this.activity = null;
    }

    public ListenerHolder(Activity activity) {
        this.listener = null;
        this.activity = activity;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        ListenerHolder holder = (ListenerHolder) other;
        return listener != null ? listener.equals(holder.listener) : activity == holder.activity && holder.listener == null;
    }

    @Override
    public int hashCode() {
        return listener != null ? listener.hashCode() : System.identityHashCode(activity);
    }
}

package unnamed;

import android.app.Activity;

/**
 * State of the gesture action list of the action chooser: its activity, the action key of each row
 * and the premium group that rows 9 to 11 belong to.
 */
public final class NotificationAdapterState {
    public final Activity activity;
    public final String[] actionKeys;
    public final NotificationGroup notificationGroup;

    public NotificationAdapterState(Activity activity, String[] actionKeys, NotificationGroup notificationGroup) {
        this.activity = activity;
        this.actionKeys = actionKeys;
        this.notificationGroup = notificationGroup;
    }
}

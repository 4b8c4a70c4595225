package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.calroro.w10launcher.model.Notification;

/**
 * A tap on one child notification in an expanded group: opens it, and takes a clearable child out
 * of the group and off the screen.
 */
public final class SubItemClickListener implements View.OnClickListener {
    public final CustomNotificationAdapter adapter;
    public final Notification notification;
    /** Key of the child in notification.keyMap. */
    public final String key;
    public final LinearLayout container;
    public final View itemView;

    public SubItemClickListener(CustomNotificationAdapter adapter, Notification notification, String key, LinearLayout container, View itemView) {
        this.adapter = adapter;
        this.notification = notification;
        this.key = key;
        this.container = container;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        Notification child = notification.keyMap.get(key);
        if (child == null) {
            return;
        }
        try {
            IntentHelper.send(adapter.context, child.pendingIntent, null);
            if (child.isClearable) {
                notification.keyMap.remove(key);
                container.removeView(itemView);
            }
        } catch (Exception e) {
            ErrorLog.error("CustomNotificationAdapter", e);
        }
    }
}

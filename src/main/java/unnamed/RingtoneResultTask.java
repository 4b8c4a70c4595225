package unnamed;

import android.widget.Toast;

import com.calroro.w10launcher.model.RingtoneItem;
import com.protheme.launcher.winx2.launcher.R;

/**
 * Reports on the main thread whether RingtoneTask set a ringtone as the default sound of its
 * RingtoneManager type (1 ringtone, 2 notification, 4 alarm), records a set one for Profile ›
 * Ringtone, and redraws the ringtone's row.
 */
public final class RingtoneResultTask implements Runnable {
    public final RingtoneListAdapter adapter;
    public final boolean success;
    public final int ringtoneType;
    public final RingtoneItem item;
    public final int index;

    public RingtoneResultTask(RingtoneListAdapter adapter, boolean success, int ringtoneType, RingtoneItem item, int index) {
        this.adapter = adapter;
        this.success = success;
        this.ringtoneType = ringtoneType;
        this.item = item;
        this.index = index;
    }

    @Override
    public void run() {
        if (adapter.activity.isFinishing()) {
            return;
        }
        if (success) {
            int typeName = ringtoneType == 2 ? R.string.notification_sound
                    : ringtoneType == 4 ? R.string.alarm_sound : R.string.ringtone;
            String message = adapter.activity.getString(R.string.ringtone_set, item.title, adapter.activity.getString(typeName));
            Toast.makeText(adapter.activity, message, Toast.LENGTH_SHORT).show();
            LauncherUtil.saveAppliedItem(adapter.activity, "Ringtone", item);
        } else {
            Toast.makeText(adapter.activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
        if (index >= 0 && index < adapter.getItemCount()) {
            adapter.notifyItemChanged(index);
        }
    }
}

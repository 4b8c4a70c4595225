package unnamed;

import android.widget.Toast;

import com.protheme.launcher.winx2.launcher.R;

/**
 * Tells the user, on the main thread, that a ringtone of a RingtoneListAdapter could not be
 * downloaded (kind 16, posted by RingtoneTask).
 */
public final class ActivityUiTask2 implements Runnable {
    public final RingtoneListAdapter adapter;
    public final byte kind;

    public ActivityUiTask2(RingtoneListAdapter adapter, byte kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (adapter.activity.isFinishing()) {
            return;
        }
        Toast.makeText(adapter.activity, R.string.ringtone_download_failed, Toast.LENGTH_SHORT).show();
    }
}

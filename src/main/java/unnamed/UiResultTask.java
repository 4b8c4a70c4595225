package unnamed;

import android.widget.Toast;

import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

/**
 * Shows the result of a folder rename (DispatchTask3 kind 11) on the main thread: 0 the name is
 * taken or reserved, 1 the rename is done, 2 the folder was not found.
 */
public final class UiResultTask implements Runnable {

    public final DispatchTask3 task;
    public final byte kind;

    public UiResultTask(DispatchTask3 task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivity mainActivity = (MainActivity) ((NetResponse) task.first).owner;
        switch (kind) {
            case 0:
                Toast.makeText(mainActivity, R.string.folder_name_exists, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                mainActivity.refreshDesktop();
                break;
            default:
                Toast.makeText(mainActivity, R.string.folder_not_found, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}

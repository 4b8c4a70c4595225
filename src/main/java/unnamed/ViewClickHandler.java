/*
 * Clears the recent apps list on a click. It copies the activity's current rows, deletes each from
 * the recent-app table on a background thread, then reloads the list on the UI thread.
 */
package unnamed;

import android.view.View;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

import java.util.ArrayList;

/**
 * A click handler picked by kind; 8 clears the recent apps shown by DispatchTask3 kind 23.
 */
public final class ViewClickHandler implements View.OnClickListener {

    public final Object target;
    public final byte kind;

    public ViewClickHandler(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8:
            default: {
                // Every kind runs this branch, and the MainActivity is reached through target's
                // first field.
                MainActivity mainActivity = ((MainActivityTask) ((DispatchTask3) target).first).activity;
                // The copy is taken on the click, so the thread deletes a snapshot of the list.
                ArrayList rows = new ArrayList(mainActivity.recentApps);
                // The rows are deleted off the main thread, then the list is read again.
                new Thread(() -> {
                    RecentAppDao dao = FileExplorerApp.getInstance().getRecentAppDao();
                    for (Object row : rows) {
                        RecentAppEntity entity = (RecentAppEntity) row;
                        try {
                            // A failed delete is logged and the loop goes on with the next row.
                            dao.delete(entity.pkg, entity.userId);
                        } catch (Exception e) {
                            ErrorLog.logException("MainActivity", e);
                        }
                    }
                    // The refresh runs only after every delete was tried.
                    mainActivity.runOnUiThread(mainActivity::refreshRecentApps);
                }).start();
                break;
            }
        }
    }
}

/*
 * Handles a long press on a start menu entry. It builds an AppDetail from the captured id, label
 * and package plus the entry's activity name, user and lock state. It then asks MainActivity for
 * the menu that fits the entry's section: lifeAtGlance gets the tile menu, and the sections named
 * by the apps or play_and_explore strings get the app menu tagged Apps or Play and explore. Any
 * other section gets no menu.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.StartMenuApp;
import com.protheme.launcher.winx2.launcher.R;

public final class StartMenuLongClickListener implements View.OnLongClickListener {
    public final String id;
    public final String label;
    public final StartMenuApp app;
    public final String pkg;
    public final int position;
    public final StartMenuSectionAdapter adapter;

    public StartMenuLongClickListener(int position, StartMenuSectionAdapter adapter, StartMenuApp app, String id, String label, String pkg) {
        this.adapter = adapter;
        this.position = position;
        this.id = id;
        this.label = label;
        this.app = app;
        this.pkg = pkg;
    }

    @Override
    public final boolean onLongClick(View view) {

        StartMenuApp app = this.app;
        StartMenuSectionAdapter adapter = this.adapter;
        Context context = adapter.activity;
        // The position is checked against the adapter's current app list, and an
        // IndexOutOfBoundsException is reported instead of thrown.
        if (position >= 0) {
            try {
                if (position < adapter.apps.size()) {
                    AppDetail appDetail = new AppDetail(id, label, app.infoName, app.userId, app.isCurrentUser, app.isLocked, pkg);

                    if (app.sectionName.equals("lifeAtGlance"))
                        ((MainActivity) context).showTileContextMenu(view, appDetail, position, false);
                    else if (app.sectionName.equals(context.getString(R.string.apps)))
                        ((MainActivity) context).showAppContextMenu(view, appDetail, position, "Apps");
                    else if (app.sectionName.equals(context.getString(R.string.play_and_explore)))
                        ((MainActivity) context).showAppContextMenu(view, appDetail, position, "Play and explore");
                }
            } catch (IndexOutOfBoundsException e) {
                ErrorLog.report("AppSectionedGrid", e);
            }
        }
        // Returns true in every case, so the press counts as handled even when no menu opens.
        return true;
    }
}

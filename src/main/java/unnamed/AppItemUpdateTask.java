/*
 * Replaces one app item in one of two start-menu lists held by the activity, using the intent's
 * extras, but only when the database has no stored entry for that activity info and user id. The
 * lookup and the write both run on the calling thread. Only then is a UI update posted through
 * runOnUiThread. Code 0 means the item was replaced and saved. Code 1 means an entry already
 * existed or the position was out of range.
 */
package unnamed;

import android.content.Intent;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

import java.util.Collections;
import java.util.List;

public final class AppItemUpdateTask implements Runnable {
    public final MainActivity activity;
    public final Intent intent;
    /**
     * Index into the selected list. It is checked against the list size before use, so a bad
     * position gives the code-1 update, not an exception.
     */
    public final int position;
    /**
     * Chooses the list: 0 means the play items, and every other value means the life items.
     */
    public final byte mode;

    public AppItemUpdateTask(MainActivity activity, Intent intent, int position, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.intent = intent;
        this.position = position;
    }

    @Override
    public final void run() {

        switch (mode){
            case 0:
            {

                String name = intent.getStringExtra("name");
                String activityInfo = intent.getStringExtra("activity_info");
                String userId = intent.getStringExtra("userId");
                boolean isCurrentUser = intent.getBooleanExtra("isCurrentUser", false);
                // Looks for a stored play entry with this activity info and user id. A non-null
                // result means the app is already there, so nothing changes and code 1 is posted.
                PlaySectionInfo playItem = (PlaySectionInfo) FileExplorerApp.getDatabase().getStartMenuPlayDao().database.performBlocking(true,false,new AppQuery(activityInfo,userId, (byte) 6));
                if (playItem == null) {
                    List list = activity.startMenuPlayItems;
                    // Skips the update when the position is past the end. With 3 items, position 5
                    // falls through to code 1.
                    if (list.size() > position) {
                        ((PlaySectionInfo) activity.startMenuPlayItems.get(position)).userId = intent.getStringExtra("userId");
                        ((PlaySectionInfo) activity.startMenuPlayItems.get(position)).name = name;
                        ((PlaySectionInfo) activity.startMenuPlayItems.get(position)).pkg = intent.getStringExtra("pkg");
                        ((PlaySectionInfo) activity.startMenuPlayItems.get(position)).infoName = intent.getStringExtra("activity_info");
                        ((PlaySectionInfo) activity.startMenuPlayItems.get(position)).isLocked = intent.getBooleanExtra("isLocked", false);
                        ((PlaySectionInfo) activity.startMenuPlayItems.get(position)).isCurrentUser = intent.getBooleanExtra("isCurrentUser", true);

                        // A failed save is logged and swallowed, so the in-memory change stays and
                        // the UI update below still runs.
                        try {
                            StartMenuPlayDao playDao = FileExplorerApp.getDatabase().getStartMenuPlayDao();
                            PlaySectionInfo item = (PlaySectionInfo) activity.startMenuPlayItems.get(position);
                            // Writes only the changed item, wrapped in a single-element list,
                            // through the play DAO as one blocking write.
                            playDao.database.performBlocking(false, true, new DaoBatchAction(playDao, Collections.singletonList(item), (byte) 26));
                        } catch (Exception e) {
                            ErrorLog.log("MainActivity", e);
                        }

                        // Code 0 tells the UI that the play item at this position was replaced.
                        activity.runOnUiThread(new PlayItemUiUpdate(this, (byte) 0));

                        return;
                    }
                }
                // Reached when an entry already exists or the list is shorter than position + 1.
                activity.runOnUiThread(new PlayItemUiUpdate(this, (byte) 1));
                return;
            }
            // Handles the life list for any mode other than 0.
            default:
            {
                // Same existence check as the play path, but against the life table with query
                // code 3.
                StartMenuAppEntity lifeItem = (StartMenuAppEntity) FileExplorerApp.getDatabase().getStartMenuLifeDao().database.performBlocking(true,false, new AppQuery(intent.getStringExtra("activity_info"), intent.getStringExtra("userId"), (byte)3));
                if (lifeItem == null) {
                    List list2 = activity.startMenuLifeItems;
                    if (list2.size() > position) {
                        ((StartMenuAppEntity) activity.startMenuLifeItems.get(position)).userId = intent.getStringExtra("userId");
                        ((StartMenuAppEntity) activity.startMenuLifeItems.get(position)).name = intent.getStringExtra("name");
                        ((StartMenuAppEntity) activity.startMenuLifeItems.get(position)).pkg = intent.getStringExtra("pkg");
                        ((StartMenuAppEntity) activity.startMenuLifeItems.get(position)).info = intent.getStringExtra("activity_info");
                        ((StartMenuAppEntity) activity.startMenuLifeItems.get(position)).isLocked = intent.getBooleanExtra("isLocked", false);
                        ((StartMenuAppEntity) activity.startMenuLifeItems.get(position)).isCurrentUser = intent.getBooleanExtra("isCurrentUser", true);

                        // As in the play path, a failed save does not stop the UI update.
                        try {
                            StartMenuLifeDao lifeDao = FileExplorerApp.getDatabase().getStartMenuLifeDao();
                            StartMenuAppEntity item = (StartMenuAppEntity) activity.startMenuLifeItems.get(position);
                            lifeDao.database.performBlocking(false, true, new DaoBatchAction(lifeDao, Collections.singletonList(item), (byte) 25));
                        } catch (Exception e) {
                            ErrorLog.log("MainActivity", e);
                        }
                        activity.runOnUiThread(new LifeItemUiUpdate(this, (byte) 0));
                        return;
                    }
                }
                // Code 1 is posted for an existing entry or an out-of-range position.
                activity.runOnUiThread(new LifeItemUiUpdate(this, (byte) 1));
                return;
            }
        }


    }

}
